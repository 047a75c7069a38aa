/*
 * Requests the next page of a folder listing for one of two drives, and the constructor used
 * decides which drive. The 189 drive constructor sets mode 0 and stores the client in extra. The
 * 123 drive constructor sets mode 1 and stores a string in extra. data and extra are held as
 * Object and cast back in invoke according to mode, so each must have the type its constructor
 * gave it. When more entries remain, a call asks VideoBrowser for page + 1.
 */
package com.pelnolor.afusekt.mainView.activity;

import androidx.lifecycle.LifecycleOwnerKt;

import com.pelnolor.afusekt.bean.drive123.Drive123OldFileData;
import com.pelnolor.afusekt.bean.drive189.Drive189Bean;
import com.pelnolor.afusekt.recyclerviewAdapter.FileSelectAdapter;
import com.pelnolor.afusekt.tools.drive189Tools.Drive189Client;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

public final class PagedLoadAction implements Function0<Unit> {
    /**
     * Either a Drive189Bean in mode 0 or a Drive123OldFileData in mode 1, holding the page just
     * received.
     */
    public final Object data;
    public final Object extra;
    public final FileSelectAdapter adapter;
    public final VideoBrowser browser;
    public final String folderId;
    public final int page;
    public final int mode;

    public PagedLoadAction(Drive123OldFileData data, int page, VideoBrowser browser, String folderId, String extra, FileSelectAdapter adapter) {
        mode = 1;
        this.data = data;
        this.page = page;
        this.browser = browser;
        this.folderId = folderId;
        this.extra = extra;
        this.adapter = adapter;
    }
    public PagedLoadAction(VideoBrowser videoBrowser, Drive189Bean drive189Bean, Drive189Client drive189Client, String folderId, int page, FileSelectAdapter fileSelectAdapter) {
        mode = 0;
        this.browser = videoBrowser;
        this.data = drive189Bean;
        this.extra = drive189Client;
        this.folderId = folderId;
        this.page = page;
        this.adapter = fileSelectAdapter;
    }
    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (mode) {
            case 0:
                Drive189Bean drive189Bean = (Drive189Bean) this.data;
                Drive189Client drive189Client = (Drive189Client) this.extra;
                VideoBrowser videoBrowser = this.browser;
                // The 189 path compares files already held in pendingFiles with the listing's
                // total count and waits while a load runs. With 30 of 75 held and isLoading false,
                // it loads page + 1.
                if (videoBrowser.pendingFiles.size() < drive189Bean.getFileListAO().getCount() && !videoBrowser.isLoading) {
                    videoBrowser.loadDrive189Page(this.page + 1, this.adapter, drive189Client, this.folderId);
                }
                return Unit.INSTANCE;
            default:
                Drive123OldFileData drive123OldFileData = (Drive123OldFileData) this.data;
                String extraText = (String) this.extra;
                // The 123 path treats each page as 100 entries. With a total of 250, page 2 covers
                // 200, so page 3 is requested; page 3 covers 300, so it stops.
                if (drive123OldFileData.getTotal() > this.page * 100) {
                    this.browser.getFile123Old(this.folderId, extraText, this.page + 1, this.adapter);
                }
                return Unit.INSTANCE;
        }
    }
}
