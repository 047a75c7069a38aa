/*
 * Runs one of two DeviceFindView actions for a single VideoDataSyncBean on click, chosen by the
 * mode given at construction. Both actions run as coroutines on the IO dispatcher in the
 * activity's lifecycle scope. They therefore run off the main thread and are cancelled when that
 * lifecycle is destroyed.
 */
package com.pelnolor.afusekt.mainView.activity;

import android.app.Dialog;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.pelnolor.afusekt.bean.VideoDataSyncBean;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class DeviceFindClickListener implements View.OnClickListener {
    public final VideoDataSyncBean bean;
    /**
     * 0 shows the loading dialog and saves the bean; any other value starts the server for it.
     */
    public final int mode;
    public final DeviceFindView view;

    public DeviceFindClickListener(DeviceFindView deviceFindView, VideoDataSyncBean videoDataSyncBean, int mode) {
        this.mode = mode;
        this.view = deviceFindView;
        this.bean = videoDataSyncBean;
    }

    @Override
    public final void onClick(View clickedView) {
        VideoDataSyncBean videoDataSyncBean = this.bean;
        DeviceFindView deviceFindView = this.view;
        switch (this.mode) {
            case 0: {
                Dialog dialog = deviceFindView.loadingDialog;
                // The dialog may not exist yet; the save still runs without it.
                if (dialog != null) {
                    dialog.show();
                }
                // Saves the synced data on the IO dispatcher.
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(deviceFindView);
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (coroutineScope, continuation) -> deviceFindView.saveDataToDb(videoDataSyncBean, continuation));
                return;
            }
            default: {
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(deviceFindView);
                // Unlike the save, this branch passes the coroutine's own scope on to startServer.
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (coroutineScope, continuation) -> deviceFindView.startServer(coroutineScope, videoDataSyncBean, continuation));
                return;
            }
        }
    }
}
