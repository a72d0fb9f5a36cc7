package com.soldador.sdk.supper.client;

import org.json.JSONObject;

/**
 * Settings the backend answers to the SDK init; empty until that answer came.
 */
public class SettingsConfig {

    private volatile JSONObject settings = new JSONObject();

    void setSettings(JSONObject settings) {
        this.settings = settings == null ? new JSONObject() : settings;
    }

    /**
     * "" when the setting is absent.
     */
    public String getValues(String key) {
        return settings.optString(key, "");
    }

    /**
     * A switch is on when its value is 1, true or on.
     */
    public boolean checkEnable(String key) {
        String value = getValues(key);
        return value.equals("1") || value.equalsIgnoreCase("true") || value.equalsIgnoreCase("on");
    }
}
