/*
 * Runs one of two deferred actions, picked by the action code, and casts the untyped context and
 * payload to suit that action. Code 0 passes a PackageInfo and a JSONObject to
 * VersionCheckTask.Companion.showUpdateIfNewer. Any other code shows a StatusBean's message in a
 * confirm dialog on a BaseActivity.
 */
package com.pelnolor.afusekt.base;

import android.content.pm.PackageInfo;

import com.pelnolor.afusekt.bean.StatusBean;
import com.pelnolor.afusektv.R;

import org.json.JSONObject;

public final class VersionCheckRunnable implements Runnable {
    public final int action;
    public final Object context;
    public final Object payload;

    public VersionCheckRunnable(int action, Object context, Object payload) {
        this.action = action;
        this.context = context;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object payload = this.payload;
        Object context = this.context;
        // The casts follow the code, so a context or payload of the wrong type for the chosen
        // branch throws ClassCastException.
        switch (this.action) {
            case 0:
                VersionCheckTask.Companion.showUpdateIfNewer((PackageInfo) context, (JSONObject) payload);
                break;
            default:
                BaseActivity baseActivity = (BaseActivity) context;
                StatusBean statusBean = (StatusBean) payload;
                // The dialog is skipped once the activity is finishing.
                if (!baseActivity.isFinishing()) {
                    baseActivity.showConfirmDialog(statusBean.getMessage(), baseActivity.getString(R.string.sure_text));
                }
                break;
        }
    }
}
