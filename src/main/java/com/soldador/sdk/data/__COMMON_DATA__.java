package com.soldador.sdk.data;

/**
 * State shared across the SDK: the one-key login init result (1 success, 2 failure) and whether
 * analytics channels are in the build.
 */
public class __COMMON_DATA__ {
    public static int _ONE_KEY_INIT_;
    public static boolean _HAVE_MTA_CHANNEL_;
}
