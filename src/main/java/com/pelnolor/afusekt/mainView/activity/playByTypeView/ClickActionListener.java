/*
 * Routes a view click to one of several actions chosen by mode. The runtime types of target and
 * callback depend on that mode, so a mismatched pair fails with a ClassCastException only when the
 * view is clicked. Modes 0 to 2 set a jump-related flag on the Exo, mpv or VLC player activity and
 * then run the stored Function0. Mode 3 passes a SubtitleFile to a Function1.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView;

import android.view.View;

import com.pelnolor.afusekt.bean.SubtitleFile;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickActionListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object callback;

    public ClickActionListener(int mode, Object target, Object callback) {
        this.mode = mode;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PlayViewExo2 playViewExo2 = (PlayViewExo2) this.target;
                Function0 callback = (Function0) this.callback;
                playViewExo2.isControlsShown = true;
                // The jump button is hidden and its scheduled hide task is cancelled before the
                // callback runs.
                playViewExo2.getBinding().jump.setVisibility(View.GONE);
                playViewExo2.danmakuHandler.removeCallbacks(playViewExo2.hideJumpTask);
                callback.invoke();
                return;
            case 1:
                PlayViewMpv mpv = (PlayViewMpv) this.target;
                Function0 callback2 = (Function0) this.callback;
                mpv.jumpModeEnabled = true;
                callback2.invoke();
                return;
            case 2:
                PlayViewVlc vlc = (PlayViewVlc) this.target;
                Function0 callback3 = (Function0) this.callback;
                vlc.isJumpIdle = true;
                callback3.invoke();
                return;
            case 3:
                // Here target holds the function and callback holds its argument, the reverse of
                // modes 0 to 2.
                Function1 callback4 = (Function1) this.target;
                SubtitleFile item = (SubtitleFile) this.callback;
                callback4.invoke(item);
                return;
            default:
                BaseBannerAdapter adapter = (BaseBannerAdapter) this.target;
                BaseViewHolder holder = (BaseViewHolder) this.callback;
                adapter.getClass();
                return;
        }
    }
}
