/*
 * Requests the next page of an AliYun drive folder listing when invoked. It holds the page just
 * received together with the folder id, path and source name. It passes these, with that page's
 * next marker, back to VideoBrowser.childFolderAliYunDrive, which fills the given
 * FileSelectAdapter. As a Kotlin Function0 it can be passed wherever a no-argument callback is
 * expected.
 */
package com.pelnolor.afusekt.mainView.activity;

import androidx.lifecycle.LifecycleOwnerKt;

import com.pelnolor.afusekt.bean.AliYunDriveList;
import com.pelnolor.afusekt.recyclerviewAdapter.FileSelectAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

public final class AliYunNextPageAction implements Function0<Unit> {
    /**
     * The listing page already loaded; its next marker is read on each invoke, so one instance
     * always asks for the same following page.
     */
    public final AliYunDriveList aliYunList;
    public final VideoBrowser browser;
    public final FileSelectAdapter adapter;
    public final String parentFileId;
    public final String parentPath;
    public final String sourceName;

    public AliYunNextPageAction(AliYunDriveList aliYunDriveList, VideoBrowser videoBrowser, FileSelectAdapter fileSelectAdapter, String parentFileId, String parentPath, String sourceName) {
        this.aliYunList = aliYunDriveList;
        this.browser = videoBrowser;
        this.parentFileId = parentFileId;
        this.parentPath = parentPath;
        this.sourceName = sourceName;
        this.adapter = fileSelectAdapter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        AliYunDriveList aliYunDriveList = this.aliYunList;
        // Only a non-empty next marker starts a request; with an empty one the call does nothing
        // and just returns Unit. The marker must not be null, since length() is called on it.
        if (aliYunDriveList.getNext_marker().length() > 0) {
            VideoBrowser videoBrowser = this.browser;
            videoBrowser.childFolderAliYunDrive(this.parentFileId, this.parentPath, aliYunDriveList.getNext_marker(), this.sourceName, this.adapter);
        }
        return Unit.INSTANCE;
    }
}
