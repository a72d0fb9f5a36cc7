/*
 * Holds the SDK's shared data: the Application, the device and language values set in memory, the
 * game ids read from manifest meta-data, and a key-value store plus the signed-in session kept in
 * one private SharedPreferences file. Every persistent read and write goes through prefs(), which
 * uses the Application, so setApplication must come before any put, get or session call. The four
 * session keys are written together and removed together.
 */
package com.soldador.sdk.supper.client;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.soldador.sdk.BuildConfig;
import com.soldador.sdk.data.USource;

/**
 * The SDK's data: the application, device ids, the game's shipped ids and the signed-in session.
 * put/get and the session are kept in SharedPreferences, so they outlive the process.
 */
public class Data {

    private static final String PREFS = "soldador_sdk";
    private static final String TOKEN = "SESSION_TOKEN";
    private static final String USER_ID = "SESSION_USER_ID";
    private static final String USER_NAME = "SESSION_USER_NAME";
    private static final String USER_SOURCE = "SESSION_USER_SOURCE";

    private Application application;
    /**
     * umid, oaid, ttg and language live in memory only and are null until set.
     */
    private String umid;
    private String oaid;
    private String ttg;
    private String language;

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public String getUmid() {
        return umid;
    }

    public void setUmid(String umid) {
        this.umid = umid;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setTtg(String ttg) {
        this.ttg = ttg;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * The IMEI needs READ_PHONE_STATE, and newer Android gives it to system apps only; "" then.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getImei() {
        try {
            // Both a missing permission and any exception lead to "", so callers never get null;
            // on newer Android a SecurityException for a non-system app ends in the catch.
            if (application.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                String imei = ((TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
                return imei == null ? "" : imei;
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public String getClientId() {
        // Read from manifest meta-data, so this is "" when the key is absent.
        return Plugins.getLocalConfig().getValues("com.soldador.sdk.game.id");
    }

    public String getChannel() {
        return Plugins.getLocalConfig().getValues("com.soldador.sdk.channel");
    }

    public String getChannelID() {
        return Plugins.getLocalConfig().getValues("com.soldador.sdk.channel.id");
    }

    public String getClientVersion() {
        return Plugins.getUtils().getApkUtils().getVersionName();
    }

    public String getSdkVersion() {
        // This is the BuildConfig of com.soldador.sdk, not the overseas one.
        return BuildConfig.VERSION_NAME;
    }

    private SharedPreferences prefs() {
        // MODE_PRIVATE keeps the file to this app; with no application set, this call throws a
        // NullPointerException.
        return application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        // apply writes to disk in the background but updates the in-memory value at once, so a get
        // right after this sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    /**
     * "" when the key was never put.
     */
    public String get(String key) {
        return prefs().getString(key, "");
    }

    public void saveSession(String token, String userId, String userName, USource source) {
        // The source is stored by enum name, for example "FACEBOOK", and getUserSource reads back
        // that string.
        prefs().edit().putString(TOKEN, token).putString(USER_ID, userId)
                .putString(USER_NAME, userName).putString(USER_SOURCE, source.name()).apply();
    }

    public void clearSession() {
        // Removes only the four session keys; values stored with put stay.
        prefs().edit().remove(TOKEN).remove(USER_ID).remove(USER_NAME).remove(USER_SOURCE).apply();
    }

    public String getToken() {
        // Returns "" when no session is saved; callers treat an empty token as signed out.
        return get(TOKEN);
    }

    public String getUserId() {
        return get(USER_ID);
    }

    public String getUserName() {
        return get(USER_NAME);
    }

    public String getUserSource() {
        return get(USER_SOURCE);
    }
}
