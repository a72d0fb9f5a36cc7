// Stand-in for the MSA OAID SDK (device identifier service), which is not served by any registry.
package com.bun.miitmdid.core;

import android.content.Context;

/**
 * Loads the SDK's native part on a phone; the stand-in has none to load.
 */
public class JLibrary {
    public static void InitEntry(Context context) {
    }
}
