/*
 * Shows the pop ad that Ad has cached for the type. It does not fetch anything, so unless
 * Ad.requestPopAD has stored a page first, the empty default page gives noAdFound. A missing
 * network is reported before the cache is read. The page goes into a dialog below a Close button:
 * dismissing the dialog gives popADClosed, a tap on a link gives popADClicked, and closing the
 * link's page gives adpageClosed.
 */
package com.jalbedor.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Shows the cached pop ad of a type: FitSize in a dialog, FullScreen over the whole screen.
 */
public class PopAd {
	public enum PopAdType {
		FitSize, FullScreen
	}

	private final Context context;
	private final PopAdType type;
	private final PopADListener listener;

	public PopAd(Context context, PopAdType type, PopADListener listener) {
		this.context = context;
		this.type = type;
		this.listener = listener;
	}

	public void showPopAD() {
		if (!Util.isNetworkAvailable(context)) {
			listener.networkNotAvailable();
			return;
		}
		// getPopAd creates an empty entry on first use, and requestPopAD stores "" in place of a
		// null page, so page is not null here.
		String page = Ad.getPopAd(context, type).page;
		// Trimming makes a page of only whitespace count as no ad as well.
		if (page.trim().length() == 0) {
			listener.noAdFound();
			return;
		}
		final Dialog dialog = type == PopAdType.FullScreen
				? new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) : new Dialog(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		Button close = new Button(context);
		close.setText("Close");
		close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		layout.addView(close);
		layout.addView(Util.adWebView(context, page, new Runnable() {
			public void run() {
				listener.popADClicked();
			}
		}, new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				listener.adpageClosed();
			}
		}), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		dialog.setContentView(layout);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				listener.popADClosed();
			}
		});
		dialog.show();
		// The impression is reported right after show, not when the page finishes loading.
		listener.popADImpression();
	}
}
