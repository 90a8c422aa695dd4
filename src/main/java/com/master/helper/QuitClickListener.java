/*
 * A dialog button listener that hands any click, whatever the button index, to the quit callback
 * it was built with; a null callback makes the click do nothing.
 */
package com.master.helper;

import android.content.DialogInterface;

import com.master.callback.MasterQuitCallBack;

final class QuitClickListener implements DialogInterface.OnClickListener {

	final MasterQuitCallBack callback;

	QuitClickListener(final MasterQuitCallBack callback) {
		this.callback = callback;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		if (this.callback != null)
			callback.quit();
	}
}
