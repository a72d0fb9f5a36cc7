package com.soldador.sdk.utils;

import com.soldador.sdk.supper.client.Plugins;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device's ids gathered into one JSON text, sent with the SDK's log rows.
 */
public class Ttg {

    public String ttg() {
        JSONObject ttg = new JSONObject();
        try {
            ttg.put("umid", Plugins.getData().getUmid());
            ttg.put("oaid", Plugins.getData().getOaid());
            ttg.put("androidId", Plugins.getUtils().getSystemUtils().getAndroidId());
        } catch (JSONException ignored) {
        }
        return ttg.toString();
    }
}
