/*
 * Closes the held AlertDialog whenever the view this listener is set on is clicked; which view was
 * clicked makes no difference.
 */
package com.pelnolor.afusekt.tools;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 *点击时关闭对话框的监听器
 */
public final class DismissDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
