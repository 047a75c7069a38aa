/*
 * Handles a dialog choice by mode. Mode 0 treats choices as a list of Pair items and writes the
 * clicked pair's second value to mpv's hwdec property. Any other mode treats choices as a
 * PlayViewVlc, closes the dialog and finishes that activity.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView;

import android.content.DialogInterface;

import is.xyz.mpv.MPVLib;

import java.util.ArrayList;

import kotlin.Pair;

public final class DialogChoiceClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object choices;

    public DialogChoiceClickListener(int mode, Object choices) {
        this.mode = mode;
        this.choices = choices;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                ArrayList hwChoices = (ArrayList) this.choices;
                // which is the clicked row and must be a valid index into the choices list.
                MPVLib.setPropertyString("hwdec", (String) ((Pair) hwChoices.get(which)).getSecond());
                dialogInterface.dismiss();
                return;
            default:
                // In this mode, choices holds the activity rather than a list.
                PlayViewVlc vlc = (PlayViewVlc) this.choices;
                dialogInterface.dismiss();
                vlc.finish();
                return;
        }
    }
}
