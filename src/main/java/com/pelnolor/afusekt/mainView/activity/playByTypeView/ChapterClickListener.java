package com.pelnolor.afusekt.mainView.activity.playByTypeView;

import android.content.DialogInterface;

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
                // which is the clicked row in chapters; mpv receives that chapter's own index,
                // not the row number.
                MPVLib.setPropertyInt("chapter", this.mpv.chapters.get(which).getIndex());
                dialogInterface.dismiss();
                return;
            default:
                // Closes the dialog, then finishes the activity.
                dialogInterface.dismiss();
                this.mpv.finish();
                return;
        }
    }
}
