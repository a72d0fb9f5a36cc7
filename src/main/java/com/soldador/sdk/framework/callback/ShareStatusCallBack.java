/*
 * Reports whether the share control can be clicked and whether it is shown.
 */
package com.soldador.sdk.framework.callback;

public interface ShareStatusCallBack {
    void status(boolean isCanClick, boolean isShow);
}
