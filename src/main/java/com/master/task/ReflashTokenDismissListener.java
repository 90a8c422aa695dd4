/*
 * Cancels the refresh-token request through MasterReflashTokenTask.doCancel whenever the progress
 * dialog shown by its doRequest is dismissed.
 */
package com.master.task;

import android.content.DialogInterface;

final class ReflashTokenDismissListener implements DialogInterface.OnDismissListener {
    final MasterReflashTokenTask task;

    ReflashTokenDismissListener(MasterReflashTokenTask task) {
        this.task = task;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        task.doCancel();
    }
}
