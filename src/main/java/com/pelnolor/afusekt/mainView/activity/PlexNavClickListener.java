/*
 * Sends clicks on PlexActivity's navigation buttons to other screens through the activity's
 * openActivity helper. Id 0 opens LibraryView, and every other id opens ConfigActivity.
 */
package com.pelnolor.afusekt.mainView.activity;

import android.view.View;

public final class PlexNavClickListener implements View.OnClickListener {
    public final int actionId;
    public final PlexActivity activity;

    public PlexNavClickListener(PlexActivity plexActivity, int actionId) {
        this.actionId = actionId;
        this.activity = plexActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlexActivity plexActivity = this.activity;
        switch (this.actionId) {
            case 0:
                plexActivity.openActivity(LibraryView.class);
                return;
            default:
                plexActivity.openActivity(ConfigActivity.class);
                return;
        }
    }
}
