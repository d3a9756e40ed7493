package com.weltaria.ads.mg.util;

import android.content.DialogInterface;

/**
 * The warning dialog's confirm button: closes the dialog.
 */
public class ConfirmClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
