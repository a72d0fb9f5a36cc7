package com.soldador.sdk.mta.client;

import android.app.Application;

import com.soldador.sdk.mta.impl.SoldaDorMTAInternal;
import com.soldador.sdk.supper.client.Plugins;
import com.soldador.sdk.supper.inter.callback.NetCallBack;
import com.soldador.sdk.supper.net.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * MTA client entry. Its one shared Builder holds the game's user values (server, role, level...);
 * every event's JSON carries them.
 */
public class CJMTA {

    public static class Builder {

        private static final Builder BUILDER = new Builder();

        private final Map<String, String> fields = new LinkedHashMap<>();

        private Builder() {
        }

        /**
         * The shared builder; values set on it stay for every later event.
         */
        public static Builder builder() {
            return BUILDER;
        }

        public void init(Application application) {
            SoldaDorMTAInternal.getInstance().init(application);
        }

        /**
         * Registers this device with the backend's MTA service; the answer goes to callBack on the
         * HTTP worker thread.
         */
        public void serverInit(NetCallBack callBack) {
            JSONObject json = new JSONObject();
            try {
                json.put("game_id", Plugins.getData().getClientId());
                json.put("umid", Plugins.getData().getUmid());
                json.put("oaid", Plugins.getData().getOaid());
                json.put("channel", Plugins.getData().getChannel());
                json.put("channel_id", Plugins.getData().getChannelID());
                json.put("client_version", Plugins.getData().getClientVersion());
                json.put("sdk_version", Plugins.getData().getSdkVersion());
            } catch (JSONException e) {
                Plugins.getLog().e("CJMTA", "serverInit " + e.getMessage());
            }
            HttpUtils.post(Plugins.getApi().getBaseUrl() + "mta/init", json.toString(), callBack);
        }

        /**
         * A copy of the values set so far, in the order they were first set.
         */
        public synchronized Map<String, String> getFields() {
            return new LinkedHashMap<>(fields);
        }

        private synchronized Builder set(String key, String value) {
            fields.put(key, value);
            return this;
        }

        public Builder setGamePlatformId(String gamePlatformId) {
            return set("gamePlatformId", gamePlatformId);
        }

        public Builder setClientVersion(String clientVersion) {
            return set("clientVersion", clientVersion);
        }

        public Builder setGameServerId(String gameServerId) {
            return set("gameServerId", gameServerId);
        }

        public Builder setLevel(String level) {
            return set("level", level);
        }

        public Builder setRoleId(String roleId) {
            return set("roleId", roleId);
        }

        public Builder setRoleName(String roleName) {
            return set("roleName", roleName);
        }

        public Builder setVip(String vip) {
            return set("vip", vip);
        }

        public Builder setBalance(String balance) {
            return set("balance", balance);
        }

        public Builder setGuild(String guild) {
            return set("guild", guild);
        }

        public Builder setGang(String gang) {
            return set("gang", gang);
        }
    }
}
