package com.pelnolor.afusekt.mainView.activity;

import android.view.View;

import com.pelnolor.afusekt.base.BaseActivity;
import com.pelnolor.afusekt.databinding.ActivityMediaMainBinding;

import java.lang.ref.WeakReference;

// Tints a navigation icon black while it has focus and white otherwise.
public final class MediaMainFocusListener implements View.OnFocusChangeListener {
    /**
     * Every mode tints a fixed icon and ignores the view argument. The listener must therefore be
     * set on the view that matches its mode.
     */
    public final MediaMainActivity activity;
    public final int mode;

    public MediaMainFocusListener(MediaMainActivity mediaMainActivity, int mode) {
        this.mode = mode;
        this.activity = mediaMainActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int mode = this.mode;
        BaseActivity mediaMainActivity = this.activity;
        // Mode 0 tints homePage, 1 mainLibrary, 2 mainSettings, 3 searchIcon, and any other value
        // tints favorite.
        switch (mode) {
            case 0: {
                WeakReference activityRef = MediaMainActivity.activityRef;
                if (hasFocus) {
                    ((ActivityMediaMainBinding) mediaMainActivity.getBinding()).homePage.setColorFilter(-16777216);
                    return;
                } else {
                    ((ActivityMediaMainBinding) mediaMainActivity.getBinding()).homePage.setColorFilter(-1);
                    return;
                }
            }
            case 1: {
                WeakReference activityRef = MediaMainActivity.activityRef;
                ((ActivityMediaMainBinding) mediaMainActivity.getBinding()).mainLibrary.setColorFilter(hasFocus ? -16777216 : -1);
                return;
            }
            case 2: {
                WeakReference activityRef = MediaMainActivity.activityRef;
                ((ActivityMediaMainBinding) mediaMainActivity.getBinding()).mainSettings.setColorFilter(hasFocus ? -16777216 : -1);
                return;
            }
            case 3: {
                WeakReference activityRef = MediaMainActivity.activityRef;
                ((ActivityMediaMainBinding) mediaMainActivity.getBinding()).searchIcon.setColorFilter(hasFocus ? -16777216 : -1);
                return;
            }
            default: {
                WeakReference activityRef = MediaMainActivity.activityRef;
                ((ActivityMediaMainBinding) mediaMainActivity.getBinding()).favorite.setColorFilter(hasFocus ? -16777216 : -1);
                return;
            }
        }
    }
}
