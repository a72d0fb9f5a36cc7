/*
 * Defines a Room row for the "log" table that captures, when the object is built, the time and the
 * identity, user, app, network and device values read from Plugins. Callers then set an event name
 * and an optional extra payload. json() turns a row into a JSON string for sending, and nests ttg
 * and additional as objects when they parse as JSON. Rows are stored and read through LogDao, and
 * Room assigns _id on insert.
 */
package com.soldador.sdk.db.log;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.soldador.sdk.supper.client.Plugins;
import com.soldador.sdk.utils.ExceptionUtils;

import org.json.JSONException;
import org.json.JSONObject;

@Entity(tableName = "log")
public class Log {

    /**
     * With autoGenerate on, Room treats 0 as unset and picks the next id on insert. A freshly
     * built Log keeps 0, so it never collides with stored rows.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    @NonNull
    public int _id;
    /**
     * Epoch milliseconds taken at construction, not at insert or upload time.
     */
    @ColumnInfo(name = "localTime")
    public long localTime;

    @ColumnInfo(name = "deviceId")
    public String deviceId;

    @ColumnInfo(name = "imei")
    public String imei;

    @ColumnInfo(name = "oaid")
    public String oaid;

    @ColumnInfo(name = "gameId")
    public String gameId;

    @ColumnInfo(name = "channel")
    public String channel;

    @ColumnInfo(name = "channelId")
    public String channelId;

    @ColumnInfo(name = "gameVersion")
    public String gameVersion;

    @ColumnInfo(name = "sdkVersion")
    public String sdkVersion;

    //userId
    @ColumnInfo(name = "userId")
    public String userId;

    //userName
    @ColumnInfo(name = "userName")
    public String userName;

    //userSource
    @ColumnInfo(name = "userSource")
    public String userSource;

    @ColumnInfo(name = "baseUrl")
    public String baseUrl;

    @ColumnInfo(name = "logUrl")
    public String logUrl;

    @ColumnInfo(name = "packageName")
    public String packageName;

    @ColumnInfo(name = "appName")
    public String appName;

    @ColumnInfo(name = "versionCode")
    public String versionCode;

    @ColumnInfo(name = "versionName")
    public String versionName;

    @ColumnInfo(name = "androidVersion")
    public String androidVersion;

    @ColumnInfo(name = "androidSDKVersion")
    public String androidSDKVersion;

    @ColumnInfo(name = "netOperatorName")
    public String netOperatorName;

    @ColumnInfo(name = "netTypeName")
    public String netTypeName;

    @ColumnInfo(name = "androidId")
    public String androidId;

    @ColumnInfo(name = "screenSize")
    public String screenSize;

    @ColumnInfo(name = "display")
    public String display;

    @ColumnInfo(name = "product")
    public String product;

    @ColumnInfo(name = "manufacturer")
    public String manufacturer;

    @ColumnInfo(name = "brand")
    public String brand;

    @ColumnInfo(name = "model")
    public String model;

    @ColumnInfo(name = "device")
    public String device;

    @ColumnInfo(name = "ssid")
    public String ssid;

    @ColumnInfo(name = "timeZone")
    public String timeZone;

    @ColumnInfo(name = "currentLanguage")
    public String currentLanguage;

    /**
     * Filled from getCpuAbi, and cupName below from getCpuName. The column names and json keys
     * keep the cup spelling, so they must change together.
     */
    @ColumnInfo(name = "cupAbi")
    public String cupAbi;

    @ColumnInfo(name = "cupName")
    public String cupName;

    /**
     * Stored in the table but not written by json().
     */
    @ColumnInfo(name = "macAddr")
    public String macAddr;

    /**
     * clientToken, userToken and ttg all start as empty strings in the constructor.
     */
    @ColumnInfo(name = "clientToken")
    public String clientToken;

    @ColumnInfo(name = "userToken")
    public String userToken;

    @ColumnInfo(name = "ttg")
    public String ttg;

    @ColumnInfo(name = "eventName")
    public String eventName;

    @ColumnInfo(name = "additional")
    public String additional;

    /**
     * Room also uses this no-arg constructor when it reads rows back. All of these Plugins lookups
     * then run again before the stored column values overwrite the fields. Plugins data, api and
     * utils must therefore be ready whenever a Log is built or loaded.
     */
    public Log() {
        this.localTime = System.currentTimeMillis();
        this.deviceId = Plugins.getData().getUmid();
        this.imei = Plugins.getData().getImei();
        this.oaid = Plugins.getData().getOaid();
        this.gameId = Plugins.getData().getClientId();
        this.channel = Plugins.getData().getChannel();
        this.channelId = Plugins.getData().getChannelID();
        this.gameVersion = Plugins.getData().getClientVersion();
        this.sdkVersion = Plugins.getData().getSdkVersion();

        // User fields hold whatever Plugins reports at this moment, so a log made before login
        // keeps those pre-login values even after it is sent later.
        this.userId = Plugins.getData().getUserId();
        this.userName = Plugins.getData().getUserName();
        this.userSource = Plugins.getData().getUserSource();
        this.baseUrl = Plugins.getApi().getBaseUrl();
        this.logUrl = Plugins.getApi().getLogUrl();
        this.packageName = Plugins.getUtils().getApkUtils().getPackageName();
        this.appName = Plugins.getUtils().getApkUtils().getAppName();
        this.versionCode = Plugins.getUtils().getApkUtils().getVersionCode();
        this.versionName = Plugins.getUtils().getApkUtils().getVersionName();
        this.androidVersion = Plugins.getUtils().getApkUtils().getAndroidReleaseVersion();
        this.androidSDKVersion = Plugins.getUtils().getApkUtils().getAndroidSDKVersion();
        this.netOperatorName = Plugins.getUtils().getNetworkUtils().getNetworkOperatorName();
        this.netTypeName = Plugins.getUtils().getNetworkUtils().getNetWorkTypeName();
        this.androidId = Plugins.getUtils().getSystemUtils().getAndroidId();
        this.screenSize = Plugins.getUtils().getSystemUtils().printResolution();
        this.display = Plugins.getUtils().getSystemUtils().getDisplay();
        this.product = Plugins.getUtils().getSystemUtils().getProduct();
        this.manufacturer = Plugins.getUtils().getSystemUtils().getManufacturer();
        this.brand = Plugins.getUtils().getSystemUtils().getBrand();
        this.model = Plugins.getUtils().getSystemUtils().getModel();
        this.device = Plugins.getUtils().getSystemUtils().getDevice();
        this.ssid = Plugins.getUtils().getSystemUtils().getSSID();
        this.timeZone = Plugins.getUtils().getSystemUtils().getCurrentTimeZone();
        this.currentLanguage = Plugins.getUtils().getSystemUtils().getCurrentLanguage();
        this.cupAbi = Plugins.getUtils().getSystemUtils().getCpuAbi();
        this.cupName = Plugins.getUtils().getSystemUtils().getCpuName();
        this.macAddr = Plugins.getUtils().getSystemUtils().getMac();
        // An empty ttg still goes through the parse attempt in json(). new JSONObject("") throws,
        // so ttg is sent as the plain string "".
        this.clientToken = "";
        this.userToken = "";
        this.ttg = "";
    }

    /**
     * Labels the row. If it is left null, JSONObject.put drops the eventName key instead of
     * writing null.
     */
    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    /**
     * Optional payload, either JSON text or plain text. When it is null or empty, json() leaves
     * the key out entirely.
     */
    public void setAdditional(String additional) {
        this.additional = additional;
    }

    @NonNull
    public int get_id() {
        return _id;
    }

    public void set_id(@NonNull int _id) {
        this._id = _id;
    }

    /**
     * Writes every column except _id and macAddr. Any String field that is null is dropped from
     * the output, because JSONObject.put with a null value removes the key.
     */
    public String json() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("localTime", this.localTime);
            obj.put("deviceId", this.deviceId);
            obj.put("imei", this.imei);
            obj.put("oaid", this.oaid);
            obj.put("gameId", this.gameId);
            obj.put("channel", this.channel);
            obj.put("channelId", this.channelId);
            obj.put("gameVersion", this.gameVersion);
            obj.put("sdkVersion", this.sdkVersion);

            obj.put("userId", this.userId);
            obj.put("userName", this.userName);
            obj.put("userSource", this.userSource);
            obj.put("baseUrl", this.baseUrl);
            obj.put("logUrl", this.logUrl);
            obj.put("packageName", this.packageName);
            obj.put("appName", this.appName);
            obj.put("versionCode", this.versionCode);
            obj.put("versionName", this.versionName);
            obj.put("androidVersion", this.androidVersion);
            obj.put("androidSDKVersion", this.androidSDKVersion);
            obj.put("netOperatorName", this.netOperatorName);
            obj.put("netTypeName", this.netTypeName);
            obj.put("androidId", this.androidId);
            obj.put("screenSize", this.screenSize);
            obj.put("display", this.display);
            obj.put("product", this.product);
            obj.put("manufacturer", this.manufacturer);
            obj.put("brand", this.brand);
            obj.put("model", this.model);
            obj.put("device", this.device);
            obj.put("ssid", this.ssid);
            obj.put("timeZone", this.timeZone);
            obj.put("currentLanguage", this.currentLanguage);
            obj.put("cupAbi", this.cupAbi);
            obj.put("cupName", this.cupName);
            obj.put("clientToken", this.clientToken);
            obj.put("userToken", this.userToken);
            // Embed as an object when it parses as JSON, otherwise as plain text
            try {
                obj.put("ttg", new JSONObject(this.ttg));
            } catch (JSONException e) {
                obj.put("ttg", this.ttg);
            }

            obj.put("eventName", this.eventName);
            // Example: additional "{\"k\":1}" is sent as the nested object {"k":1}, while "abc"
            // fails to parse and is sent as the string "abc".
            if (!TextUtils.isEmpty(this.additional)) {
                try {
                    obj.put("additional", new JSONObject(this.additional));
                } catch (JSONException e) {
                    obj.put("additional", this.additional);
                }
            }
            // The result is a compact JSON string with no guaranteed key order.
            return obj.toString();
        } catch (JSONException e) {
            // If an outer put throws, the error is logged through the Plugins logger and an empty
            // string is returned. Callers must treat "" as a failed serialization.
            Plugins.getLog().e(ExceptionUtils.printStackTrace(e));
            return "";
        }
    }
}
