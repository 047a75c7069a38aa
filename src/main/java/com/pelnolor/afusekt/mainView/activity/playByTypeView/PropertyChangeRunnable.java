/*
 * Forwards one mpv boolean property change to the activity's controls. A change to pause updates
 * the play/pause control, and paused-for-cache updates the loading state. Nothing happens while
 * isActive is false or for any other property name.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView;

/**
 * 功能:控制暂停和缓冲按钮
 */
public final class PropertyChangeRunnable implements Runnable {
    public final PlayViewMpv mpv;
    public final String property;
    public final boolean value;

    public PropertyChangeRunnable(PlayViewMpv mpv, String property, boolean value) {
        this.mpv = mpv;
        this.property = property;
        this.value = value;
    }
    @Override
    public final void run() {
        if (this.mpv.isActive) {
            if (this.property.equals("pause")) {
                this.mpv.updatePlayPause(this.value);
            } else if (this.property.equals("paused-for-cache")) {
                this.mpv.setLoadingState(this.value);
            }
        }
    }
}
