package com.pelnolor.afusekt.mainView.activity.playByTypeView;

import android.content.DialogInterface;

import com.pelnolor.afusekt.components.MPVView;

import is.xyz.mpv.MPVLib;

/**
 * 功能:章节跳转
 */
public final class ChapterClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final PlayViewMpv mpv;

    public ChapterClickListener(PlayViewMpv mpv, int mode) {
        this.mode = mode;
        this.mpv = mpv;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                PlayViewMpv chapterOwner = this.mpv;
                // which is the clicked row in downloadQueue; mpv receives that chapter's own index,
                // not the row number.
                MPVLib.setPropertyInt("chapter", ((MPVView.Chapter) chapterOwner.downloadQueue.get(which)).getIndex());
                dialogInterface.dismiss();
                return;
            default:
                PlayViewMpv playViewMpv = this.mpv;
                // Closes the dialog, then finishes the activity.
                dialogInterface.dismiss();
                playViewMpv.finish();
                return;
        }
    }
}
