/*
 * Shows a modal dialog with the membership offer and forwards its two buttons to the listener.
 * Each call builds and shows a new dialog.
 */
package com.peldevik.jpq.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * The dialog that offers membership, when the free uses are spent or more are asked for: confirm
 * leads to the member screen.
 */
public class ZipPasswordDialog {
    public interface OnConfirmListener {
        void onConfirmClick(String password);

        void onCancelClick();
    }

    public void showAd(Context context, final OnConfirmListener listener) {
        // Not cancelable, so back presses and outside taps do nothing and only the two buttons
        // close it. Both handlers call the listener directly, so it must not be null.
        new AlertDialog.Builder(context)
                .setMessage("开通会员即可无限次使用所有功能")
                .setCancelable(false)
                .setPositiveButton("开通会员", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirm always passes an empty string.
                        listener.onConfirmClick("");
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancelClick();
                    }
                })
                .show();
    }
}
