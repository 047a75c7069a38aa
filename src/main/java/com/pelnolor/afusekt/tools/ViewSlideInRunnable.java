package com.pelnolor.afusekt.tools;

import android.view.View;

public final class ViewSlideInRunnable implements Runnable {
    public final View view;

    public ViewSlideInRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // 将视图移到自身高度之下，再以动画滑回原位
        // This must run after layout, because before layout getHeight() is 0 and the view would
        // not move.
        view.setTranslationY(view.getHeight());
        view.setAlpha(1.0F);
        com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "translationY", new float[]{view.getHeight(), 0.0F}, 600L);
    }
}
