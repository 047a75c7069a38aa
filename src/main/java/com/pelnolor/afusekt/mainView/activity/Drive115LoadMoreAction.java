/*
 * Requests the next batch of a 115 drive folder listing when invoked. It uses the number of items
 * VideoBrowser already holds as the offset. It keeps the folder id, path, source id, keyword and
 * the file record whose count gives the total, and calls VideoBrowser.getFile to fill the adapter.
 */
package com.pelnolor.afusekt.mainView.activity;


import com.pelnolor.afusekt.bean.drive115.Drive115File;
import com.pelnolor.afusekt.recyclerviewAdapter.FileSelectAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class Drive115LoadMoreAction implements Function0<Unit> {
    public final VideoBrowser browser;
    public final FileSelectAdapter adapter;
    public final Drive115File file;
    public final String keyword;
    public final String parentFileId;
    public final String parentPath;
    public final String sourceId;

    public Drive115LoadMoreAction(VideoBrowser videoBrowser, Drive115File drive115File, String parentFileId, String parentPath, FileSelectAdapter fileSelectAdapter, String sourceId, String keyword) {
        this.browser = videoBrowser;
        this.file = drive115File;
        this.parentFileId = parentFileId;
        this.parentPath = parentPath;
        this.adapter = fileSelectAdapter;
        this.sourceId = sourceId;
        this.keyword = keyword;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        VideoBrowser videoBrowser = this.browser;
        // Loading continues only while fewer items are held than the total and no load is running.
        // With 40 of 100 held and isLoading false, getFile is called with offset 40; a second call
        // during that load does nothing.
        if (videoBrowser.drive115Items.size() < this.file.getCount() && !videoBrowser.isLoading) {
            videoBrowser.getFile(this.parentFileId, this.parentPath, videoBrowser.drive115Items.size(), this.adapter, this.sourceId, this.keyword);
        }
        return Unit.INSTANCE;
    }
}
