/*
 * Cancels the pending pay-order request through MasterGotPayOrderTask.doCancel whenever the
 * progress dialog shown by pay is dismissed.
 */
package com.master.task;

import android.content.DialogInterface;

final class PayDismissListener implements DialogInterface.OnDismissListener {
    final MasterGotPayOrderTask task;

    PayDismissListener(MasterGotPayOrderTask task) {
        this.task = task;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        task.doCancel();
    }
}
