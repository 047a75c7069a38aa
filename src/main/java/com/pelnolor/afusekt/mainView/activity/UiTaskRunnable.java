/*
 * Runs one of several small UI tasks chosen by actionId, on a target whose type depends on that
 * id. target is cast separately in each case, so a mismatched id and target throw
 * ClassCastException when the task runs. Id 0 shows a fixed toast and closes AboutView's progress
 * dialog. Ids 1 to 4 refresh an adapter in full. Id 5 swaps LibraryView's loading indicator for
 * the reload control. Id 6 invokes a ListActionFunction. Any other id requests focus on a View.
 */
package com.pelnolor.afusekt.mainView.activity;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;

import com.pelnolor.afusekt.recyclerviewAdapter.AllVideoAdapterEj;
import com.pelnolor.afusekt.tools.KotlinExtensionsKt;


public final class UiTaskRunnable implements Runnable {
    public final int actionId;
    public final Object target;

    public UiTaskRunnable(int actionId, Object target) {
        // The two-argument form leaves extra null.
        this(actionId, target, null);
    }

    /** extra is the second object some tasks need besides target. */
    public final Object extra;

    public UiTaskRunnable(int actionId, Object target, Object extra) {
        this.actionId = actionId;
        this.target = target;
        this.extra = extra;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.target;
        switch (this.actionId) {
            case 0:
                AboutView aboutView = (AboutView) obj;
                Toast.makeText(aboutView, "下载失败: 文件为空", Toast.LENGTH_SHORT).show();
                // The toast comes first, so it still shows when progressDialog is null and nothing
                // is dismissed.
                AppCompatDialog progressDialog = aboutView.progressDialog;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                return;
            case 1:
                AllVideoAdapterEj allVideoAdapterEj = (AllVideoAdapterEj) obj;
                allVideoAdapterEj.notifyDataSetChanged();
                return;
            // Ids 2, 3 and 4 all refresh an MsAdapter in the same way.
            case 2:
                ((com.pelnolor.afusekt.mainView.MsAdapter) obj).notifyDataSetChanged();
                return;
            case 3:
                ((com.pelnolor.afusekt.mainView.MsAdapter) obj).notifyDataSetChanged();
                return;
            case 4:
                ((com.pelnolor.afusekt.mainView.MsAdapter) obj).notifyDataSetChanged();
                return;
            case 5:
                LibraryView libraryView = (LibraryView) obj;
                // A destroyed LibraryView is skipped, so a task that runs after teardown changes
                // nothing.
                if (libraryView.isDestroyed()) {
                    return;
                }
                KotlinExtensionsKt.setGone(libraryView.getBinding().reLoading);
                // The loading indicator is hidden and the reload control is shown.
                KotlinExtensionsKt.setVisibility(libraryView.getBinding().reLoad, View.VISIBLE);
                return;
            case 6:
                ListActionFunction listActionFunction = (ListActionFunction) obj;
                listActionFunction.invoke();
                return;
            // Ids from 7 upward, and negative ids, treat target as a View. requestFocus returns
            // false when the view cannot take focus, and that result is not checked.
            default:
                View view = (View) obj;
                view.requestFocus();
                return;
        }
    }
}
