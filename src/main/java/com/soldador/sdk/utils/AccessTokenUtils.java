package com.soldador.sdk.utils;

import android.util.Base64;

import org.json.JSONObject;

/**
 * Reads the SDK token the backend issues: base64url(JSON payload) "." signature.
 */
public class AccessTokenUtils {

    /**
     * The user id the token carries; "" when the token is not one of the SDK's.
     */
    public String getUserId(String token) {
        try {
            String payload = token.substring(0, token.indexOf('.'));
            byte[] json = Base64.decode(payload, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            return new JSONObject(new String(json, "UTF-8")).optString("user_id", "");
        } catch (Exception e) {
            return "";
        }
    }
}
