/*
 * Reads the game ids, channel, device ids and the app and SDK versions from Data and the
 * utilities, and posts them to sdk/init. It stores the settings from a 2xx answer in
 * SettingsConfig, then passes the response on to the caller unchanged.
 */
package com.soldador.sdk.supper.client;

import com.soldador.sdk.common.CommonCallback;
import com.soldador.sdk.supper.inter.net.Response;
import com.soldador.sdk.supper.net.HttpUtils;
import com.soldador.sdk.utils.ApkUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's init request: tells the backend which game and device start, and keeps the settings
 * it answers before the callback hears of it.
 */
public class Common {

    public void init(final CommonCallback callback) {
        Data data = Plugins.getData();
        ApkUtils apk = Plugins.getUtils().getApkUtils();
        JSONObject request = new JSONObject();
        try {
            request.put("game_id", data.getClientId());
            request.put("channel", data.getChannel());
            request.put("channel_id", data.getChannelID());
            request.put("umid", data.getUmid());
            request.put("oaid", data.getOaid());
            request.put("package_name", apk.getPackageName());
            request.put("version_name", apk.getVersionName());
            request.put("sdk_version", data.getSdkVersion());
            request.put("android_version", apk.getAndroidReleaseVersion());
            request.put("model", Plugins.getUtils().getSystemUtils().getModel());
        } catch (JSONException ignored) {
        }
        HttpUtils.post(Plugins.getApi().getBaseUrl() + "sdk/init", request.toString(), new CommonCallback() {
            @Override
            public void onSuccess(Response response) {
                // Any 2xx status stores settings, unlike login and order creation, which need
                // exactly 200; other statuses leave the previous settings in place.
                if (response.code >= 200 && response.code < 300) {
                    try {
                        // optJSONObject gives null when settings is absent or not an object, so a
                        // 2xx answer without it also clears the settings.
                        Plugins.getSettingsConfig().setSettings(new JSONObject(response.body).optJSONObject("settings"));
                    } catch (JSONException e) {
                        Plugins.getSettingsConfig().setSettings(null);
                    }
                }
                // onSuccess is called for every status, after the settings are stored, so the
                // caller has to check response.code itself.
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(String msg) {
                callback.onFailure(msg);
            }
        });
    }
}
