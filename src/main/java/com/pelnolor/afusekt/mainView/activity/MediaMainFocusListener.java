/*
 * One class serves five icons of the MediaMainActivity home screen. The mode passed in decides
 * which binding view is recoloured when the listened view gains or loses focus, so each icon shows
 * the colour of its latest focus event.
 */
package com.pelnolor.afusekt.mainView.activity;

import android.graphics.Color;
import android.view.View;



// Tints a navigation icon black while it has focus and white otherwise.
public final class MediaMainFocusListener implements View.OnFocusChangeListener {
    public final MediaMainActivity activity;
    /**
     * 0 is the home page, 1 the library, 2 settings and 3 the search icon; any other value, such
     * as 4, is the favourite icon.
     */
    public final int mode;

    public MediaMainFocusListener(MediaMainActivity mediaMainActivity, int mode) {
        this.mode = mode;
        this.activity = mediaMainActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int mode = this.mode;
        MediaMainActivity mediaMainActivity = this.activity;
        switch (mode) {
            case 0: {
                if (hasFocus) {
                    // Case 0 uses an if/else while the other cases use a conditional expression;
                    // both give black on gain and white on loss.
                    mediaMainActivity.getBinding().homePage.setColorFilter(Color.BLACK);
                    return;
                } else {
                    mediaMainActivity.getBinding().homePage.setColorFilter(Color.WHITE);
                    return;
                }
            }
            case 1: {
                mediaMainActivity.getBinding().mainLibrary.setColorFilter(hasFocus ? Color.BLACK : Color.WHITE);
                return;
            }
            case 2: {
                mediaMainActivity.getBinding().mainSettings.setColorFilter(hasFocus ? Color.BLACK : Color.WHITE);
                return;
            }
            case 3: {
                mediaMainActivity.getBinding().searchIcon.setColorFilter(hasFocus ? Color.BLACK : Color.WHITE);
                return;
            }
            default: {
                mediaMainActivity.getBinding().favorite.setColorFilter(hasFocus ? Color.BLACK : Color.WHITE);
                return;
            }
        }
    }
}
