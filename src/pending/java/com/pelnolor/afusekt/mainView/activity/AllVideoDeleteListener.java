/*
 * Reacts to a dialog button by passing the AllVideoView lifecycle scope and a new
 * AllVideoView$deleteVideo$2$1 to BuildersKt.c. That object is built from the activity and the
 * five selection lists captured at construction, in the same order the constructor receives them.
 */
package com.pelnolor.afusekt.mainView.activity;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.ArrayList;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class AllVideoDeleteListener implements DialogInterface.OnClickListener {
    /**
     * The constructor stores these list references as given, so items added to the lists before
     * the click are seen when the listener runs.
     */
    public final ArrayList selectedFiles;
    public final ArrayList selectedIds;
    public final ArrayList selectedNames;
    public final ArrayList selectedPaths;
    public final ArrayList selectedVideos;
    public final AllVideoView view;

    public AllVideoDeleteListener(AllVideoView allVideoView, ArrayList selectedVideos, ArrayList selectedPaths, ArrayList selectedNames, ArrayList selectedIds, ArrayList selectedFiles) {
        this.view = allVideoView;
        this.selectedVideos = selectedVideos;
        this.selectedPaths = selectedPaths;
        this.selectedNames = selectedNames;
        this.selectedIds = selectedIds;
        this.selectedFiles = selectedFiles;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int defaultIndex = AllVideoView.DEFAULT_INDEX;
        AllVideoView allVideoView = this.view;
        // Deletes the selected videos on the IO dispatcher.
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(allVideoView);
        DefaultScheduler defaultScheduler = Dispatchers.a;
        BuildersKt.c(scope, DefaultIoScheduler.c, null, new AllVideoView$deleteVideo$2$1(allVideoView, this.selectedVideos, this.selectedPaths, this.selectedNames, this.selectedIds, this.selectedFiles, null), 2);
    }
}
