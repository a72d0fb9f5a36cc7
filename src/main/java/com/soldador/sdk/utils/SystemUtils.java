/*
 * Most getters read a Build constant or a system service of the application held in
 * Plugins.getData() on each call, and answer "" where the WiFi service or its info is missing.
 * getUmid is the only one with state: it stores a generated id in that data, so later calls return
 * the stored value.
 */
package com.soldador.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.soldador.sdk.supper.client.Plugins;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Device facts for the SDK's records.
 */
public class SystemUtils {

    /**
     * Key under which getUmid keeps its id in Plugins.getData().
     */
    private static final String UMID = "UMID";

    private Context context() {
        return Plugins.getData().getApplication();
    }

    /**
     * The SDK's own device id: made once and kept in the SDK's data.
     */
    public String getUmid() {
        String umid = Plugins.getData().get(UMID);
        // Null and empty both count as absent; the new id is a random UUID without dashes, 32 hex
        // characters, and it is stored so the next call returns the same value.
        if (TextUtils.isEmpty(umid)) {
            umid = UUID.randomUUID().toString().replace("-", "");
            Plugins.getData().put(UMID, umid);
        }
        return umid;
    }

    @SuppressLint("HardwareIds")
    public String getAndroidId() {
        return Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String printResolution() {
        DisplayMetrics metrics = context().getResources().getDisplayMetrics();
        // Pixels in the current orientation, e.g. "1080x2340", so width and height swap when the
        // screen is rotated.
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public String getDisplay() {
        return Build.DISPLAY;
    }

    public String getProduct() {
        return Build.PRODUCT;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getDevice() {
        return Build.DEVICE;
    }

    private WifiInfo wifiInfo() {
        WifiManager wifi = (WifiManager) context().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi == null ? null : wifi.getConnectionInfo();
    }

    public String getSSID() {
        WifiInfo info = wifiInfo();
        // WifiInfo gives a UTF-8 network name wrapped in double quotes, and it is passed on with
        // them.
        return info == null ? "" : info.getSSID();
    }

    @SuppressLint("HardwareIds")
    public String getMac() {
        WifiInfo info = wifiInfo();
        return info == null ? "" : info.getMacAddress();
    }

    public String getCurrentTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public String getCurrentLanguage() {
        return Locale.getDefault().toString();
    }

    public String getCpuAbi() {
        // The first entry is the device's preferred ABI, e.g. arm64-v8a; an empty list gives "".
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    /**
     * The processor's name from /proc/cpuinfo, else the board's hardware name.
     */
    public String getCpuName() {
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    // The first line starting with Hardware (common on ARM kernels) or model name
                    // (x86) wins, and the text after its colon is trimmed: "Hardware : Foo" gives
                    // "Foo".
                    if (line.startsWith("Hardware") || line.startsWith("model name")) {
                        return line.substring(line.indexOf(':') + 1).trim();
                    }
                }
            } finally {
                // Runs even when the loop returns early, so the file is closed on every path that
                // opened it.
                reader.close();
            }
        } catch (Exception ignored) {
        }
        // Reached when the file can't be read or holds neither kind of line.
        return Build.HARDWARE;
    }
}
