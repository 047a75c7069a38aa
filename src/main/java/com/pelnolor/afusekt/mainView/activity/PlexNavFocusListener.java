/*
 * One instance serves each navigation icon, chosen by actionId: 0 homePage, 1 mainLibrary, 2
 * mainSettings, 3 searchIcon, and any other id favorite. The binding is read on each focus change.
 * Case 0 sets both colors directly, while the other cases start from white and switch to black on
 * focus; both give the same result.
 */
package com.pelnolor.afusekt.mainView.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;


/**
 * Tints the Plex navigation icons by focus. Focused icons are black and unfocused ones are white.
 */
public final class PlexNavFocusListener implements View.OnFocusChangeListener {
    public final int actionId;
    public final PlexActivity activity;

    public PlexNavFocusListener(PlexActivity plexActivity, int actionId) {
        this.actionId = actionId;
        this.activity = plexActivity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        PlexActivity plexActivity = this.activity;
        // Starting from white means losing focus resets the icon, and only gaining focus turns it
        // black.
        int tint = Color.WHITE;
        switch (this.actionId) {
            case 0:
                if (hasFocus) {
                    plexActivity.getBinding().homePage.setColorFilter(Color.BLACK);
                    return;
                } else {
                    plexActivity.getBinding().homePage.setColorFilter(Color.WHITE);
                    return;
                }
            case 1:
                ImageView imageView = plexActivity.getBinding().mainLibrary;
                if (hasFocus) {
                    tint = Color.BLACK;
                }
                // setColorFilter with a plain color uses SRC_ATOP, so the icon's opaque shape
                // takes the color while its transparent areas stay clear.
                imageView.setColorFilter(tint);
                return;
            case 2:
                ImageView imageView2 = plexActivity.getBinding().mainSettings;
                if (hasFocus) {
                    tint = Color.BLACK;
                }
                imageView2.setColorFilter(tint);
                return;
            case 3:
                ImageView imageView3 = plexActivity.getBinding().searchIcon;
                if (hasFocus) {
                    tint = Color.BLACK;
                }
                imageView3.setColorFilter(tint);
                return;
            // Ids above 3, and negative ids, all tint favorite.
            default:
                ImageView imageView4 = plexActivity.getBinding().favorite;
                if (hasFocus) {
                    tint = Color.BLACK;
                }
                imageView4.setColorFilter(tint);
                return;
        }
    }
}
