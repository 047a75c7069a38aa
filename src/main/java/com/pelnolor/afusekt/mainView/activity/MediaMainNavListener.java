/*
 * Opens LibraryView for mode 0 and ConfigActivity for any other mode, through the base class's
 * openActivity.
 */
package com.pelnolor.afusekt.mainView.activity;

import android.view.View;

import com.pelnolor.afusekt.base.BaseActivity;


public final class MediaMainNavListener implements View.OnClickListener {
    public final MediaMainActivity activity;
    public final int mode;

    public MediaMainNavListener(MediaMainActivity mediaMainActivity, int mode) {
        this.mode = mode;
        this.activity = mediaMainActivity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        // openActivity is called through the BaseActivity type, though the field holds a
        // MediaMainActivity.
        BaseActivity mediaMainActivity = this.activity;
        switch (mode) {
            case 0: {
                mediaMainActivity.openActivity(LibraryView.class);
                return;
            }
            default: {
                mediaMainActivity.openActivity(ConfigActivity.class);
                return;
            }
        }
    }
}
