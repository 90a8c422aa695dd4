/*
 * Shows the exit-confirmation alert. The negative button calls cancel on the given listener, and
 * the positive button hands the listener to QuitClickListener; dismissing with Back triggers
 * neither button.
 */
package com.master.helper;

import android.app.AlertDialog;
import android.content.Context;

import com.master.callback.MasterQuitCallBack;

public final class QuitDialog {


    public static void showQuitConfirm(Context context, MasterQuitCallBack quitCallBack) {
        new AlertDialog.Builder(context).setTitle("确认退出游戏？").setPositiveButton("确定", new QuitClickListener(quitCallBack))
                .setNegativeButton("取消", new QuitCancelListener(quitCallBack)).show();
    }

}
