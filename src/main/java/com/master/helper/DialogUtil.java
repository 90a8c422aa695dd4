/*
 * Small helpers that build and show Android dialogs and return them, so the caller can dismiss
 * them later.
 */
package com.master.helper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class DialogUtil {

    private static Dialog showNetworkErrorDialog(Context context, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("网络连接失败,请检查连接后重试");
        builder.setPositiveButton("确定", listener);
        Dialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * Made non-cancelable, so Back and taps outside the dialog cannot close it. Only an explicit
     * dismiss, for example through dismissDialog, ends it, and that then fires the given listener.
     */
    public static ProgressDialog showProgressDialog(Context context, String message,
                                                    DialogInterface.OnDismissListener listener) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setOnDismissListener(listener);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * Null-safe, so callers can pass a dialog reference that was never set.
     */
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
