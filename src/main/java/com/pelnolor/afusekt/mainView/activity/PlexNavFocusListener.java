package com.pelnolor.afusekt.mainView.activity;

import android.view.View;
import android.widget.ImageView;


/**
 * Tints the Plex navigation icons by focus. Focused icons are black (-16777216, 0xFF000000) and
 * unfocused ones are white (-1).
 */
public final class PlexNavFocusListener implements View.OnFocusChangeListener {
    public final int actionId;
    public final PlexActivity activity;

    public PlexNavFocusListener(PlexActivity plexActivity, int i) {
        this.actionId = i;
        this.activity = plexActivity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        int i = this.actionId;
        PlexActivity plexActivity = this.activity;
        // Starts as white and is changed to black only when the icon has focus.
        int i2 = -1;
        switch (i) {
            case 0:
                if (hasFocus) {
                    plexActivity.getBinding().homePage.setColorFilter(-16777216);
                    return;
                } else {
                    plexActivity.getBinding().homePage.setColorFilter(-1);
                    return;
                }
            // Any id above 3 tints favorite.
            case 1:
                ImageView imageView = plexActivity.getBinding().mainLibrary;
                if (hasFocus) {
                    i2 = -16777216;
                }
                imageView.setColorFilter(i2);
                return;
            case 2:
                ImageView imageView2 = plexActivity.getBinding().mainSettings;
                if (hasFocus) {
                    i2 = -16777216;
                }
                imageView2.setColorFilter(i2);
                return;
            case 3:
                ImageView imageView3 = plexActivity.getBinding().searchIcon;
                if (hasFocus) {
                    i2 = -16777216;
                }
                imageView3.setColorFilter(i2);
                return;
            default:
                ImageView imageView4 = plexActivity.getBinding().favorite;
                if (hasFocus) {
                    i2 = -16777216;
                }
                imageView4.setColorFilter(i2);
                return;
        }
    }
}
