/*
 * Runs one of two dialog tasks for LoginView. Id 0 closes its loading dialog, and any other id
 * shows a Material alert with a fixed Chinese title and message.
 */
package com.pelnolor.afusekt.mainView.activity;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class DialogRunnable implements Runnable {
    public final int actionId;
    public final LoginView loginView;

    public DialogRunnable(LoginView loginView, int actionId) {
        this.actionId = actionId;
        this.loginView = loginView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.actionId) {
            case 0:
                LoginView loginView = this.loginView;
                // Nothing is dismissed once the activity is finishing. A null loadingDialog is
                // skipped as well, so the task is harmless when no dialog was created.
                if (loginView.isFinishing()) {
                    return;
                }
                AppCompatDialog appCompatDialog = loginView.loadingDialog;
                if (appCompatDialog != null) {
                    appCompatDialog.dismiss();
                    return;
                }
                return;
            default:
                // Theme override 0 means the builder takes its dialog theme from the activity's
                // theme. show() creates and displays the alert, which has no buttons.
                AlertDialog.Builder builder = new MaterialAlertDialogBuilder(this.loginView, 0).setTitle("异常错误");
                builder.setMessage("请尝试联系管理员");
                builder.show();
                return;
        }
    }
}
