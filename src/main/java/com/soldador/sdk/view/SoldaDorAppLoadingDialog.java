package com.soldador.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A plain loading dialog: a spinning ProgressBar that the user cannot dismiss.
 */
public class SoldaDorAppLoadingDialog extends Dialog {

    public SoldaDorAppLoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }
}
