/*
 * Defers a confirm dialog on a BaseActivity. The constructor captures the activity, the message
 * and an action code. run() then calls showConfirmDialog with the message and the activity's
 * sure_text string.
 */
package com.pelnolor.afusekt.base;

import com.pelnolor.afusektv.R;

public final class MessageDialogRunnable implements Runnable {
    public final int action;
    public final BaseActivity activity;
    public final String message;

    public MessageDialogRunnable(BaseActivity activity, String message, int action) {
        this.action = action;
        this.activity = activity;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String message = this.message;
        BaseActivity baseActivity = this.activity;
        // Both branches make the identical call, so every action value shows the same dialog.
        switch (this.action) {
            case 0:
                baseActivity.showConfirmDialog(message, baseActivity.getString(R.string.sure_text));
                break;
            default:
                baseActivity.showConfirmDialog(message, baseActivity.getString(R.string.sure_text));
                break;
        }
    }
}
