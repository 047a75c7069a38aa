/*
 * Turns a chosen popup item into playback on VideoDetailView, passing the stored key and the
 * item's title as text. Mode 0 goes through playMovieFromDatabase, and any other value goes
 * through playVideo.
 */
package com.pelnolor.afusekt.mainView.activity;

import android.view.MenuItem;
import android.widget.PopupMenu;

public final class VideoDetailMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final String key;
    public final int mode;
    public final VideoDetailView view;

    public VideoDetailMenuItemListener(VideoDetailView videoDetailView, String key, int mode) {
        this.mode = mode;
        this.view = videoDetailView;
        this.key = key;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int mode = this.mode;
        String str = this.key;
        VideoDetailView videoDetailView = this.view;
        switch (mode) {
            case 0: {
                // String.valueOf turns a null title into the text "null" rather than throwing.
                String title = String.valueOf(menuItem.getTitle());
                VideoDetailView.playMovieFromDatabase(videoDetailView, str, title);
                // Returning true marks the click as handled.
                return true;
            }
            default: {
                String title = String.valueOf(menuItem.getTitle());
                VideoDetailView.playVideo(videoDetailView, str, title);
                return true;
            }
        }
    }
}
