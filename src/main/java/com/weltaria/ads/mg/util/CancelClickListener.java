package com.weltaria.ads.mg.util;

/**
 * The warning dialog's cancel button: closes the dialog, as confirm does.
 */
public class CancelClickListener extends ConfirmClickListener {
}
