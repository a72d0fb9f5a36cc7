// Small working replacement of the AutoSize screen-adaptation library, which no registry serves.
package com.soldador.sdk.autosize;

import android.app.Activity;

/**
 * Told before and after a screen (an activity or a fragment) is adapted.
 */
public interface onAdaptListener {
    void onAdaptBefore(Object target, Activity activity);

    void onAdaptAfter(Object target, Activity activity);
}
