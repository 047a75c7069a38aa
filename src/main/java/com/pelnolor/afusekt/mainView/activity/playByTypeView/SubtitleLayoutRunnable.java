/*
 * Raises and scales a media3 SubtitleView using its current measured size. When the height is
 * zero, as it is before layout, the offset moves nothing.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView;

import androidx.media3.ui.SubtitleView;

/**
 * 功能:字幕样式设置（位置偏移与缩放）
 */
public final class SubtitleLayoutRunnable implements Runnable {
    public final SubtitleView view;
    public final float offset;
    public final float scale;

    public SubtitleLayoutRunnable(SubtitleView view, float offset, float scale) {
        this.view = view;
        this.offset = offset;
        this.scale = scale;
    }

    @Override
    public final void run() {
        SubtitleView subtitleView = this.view;
        float height = (float) subtitleView.getHeight();
        // offset is a fraction of the view height. For example, 0.1 on a 600 px view moves it up
        // by 60 px.
        subtitleView.setTranslationY(-(this.offset * height));
        // A scale of 50 maps to 1.0, which leaves the size unchanged, and 100 maps to 2.0.
        float scale = this.scale / 50.0f;
        subtitleView.setScaleX(scale);
        subtitleView.setScaleY(scale);
        // Placing the pivot at the bottom centre makes the view grow upward from its bottom edge
        // while staying horizontally centred.
        subtitleView.setPivotX(subtitleView.getWidth() / 2.0f);
        subtitleView.setPivotY((float) subtitleView.getHeight());
    }
}
