/*
 * Cancels the user-info request through MasterGotUserTask.doCancel whenever the progress dialog
 * shown by doRequest is dismissed.
 */
package com.master.task;

import android.content.DialogInterface;

final class UserDismissListener implements DialogInterface.OnDismissListener {
    final MasterGotUserTask task;

    UserDismissListener(MasterGotUserTask task) {
        this.task = task;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        task.doCancel();
    }
}
