/*
 * Wraps three static CustomAssSubtitleView operations as a Runnable on the captured view, picked
 * by action code. Code 0 calls invalidateView, code 1 syncSizeOnAttach, and any other value
 * syncSizeOnExecutorReady.
 */
package com.pelnolor.afusekt.components;

public final class SubtitleViewRunnable implements Runnable {
    public final int action;
    public final CustomAssSubtitleView view;

    public SubtitleViewRunnable(CustomAssSubtitleView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CustomAssSubtitleView customAssSubtitleView = this.view;
        // Unmatched codes, including negative ones, fall to the default branch.
        switch (this.action) {
            case 0:
                CustomAssSubtitleView.invalidateView(customAssSubtitleView);
                break;
            case 1:
                CustomAssSubtitleView.syncSizeOnAttach(customAssSubtitleView);
                break;
            default:
                CustomAssSubtitleView.syncSizeOnExecutorReady(customAssSubtitleView);
                break;
        }
    }
}
