package com.pelnolor.afusekt.recyclerviewAdapter;

import android.view.KeyEvent;
import android.view.View;

import com.pelnolor.afusekt.bean.HomeBannerScrollDirection;

import org.greenrobot.eventbus.EventBus;

// DPAD left/right key presses scroll the home banner
public final class BannerKeyListener implements View.OnKeyListener {

    public final int mode;

    public BannerKeyListener(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
       boolean bool = true;
        switch (mode) {
            case 0:
                // Only ACTION_DOWN counts, so one press scrolls once rather than again on
                // key-up; a held key repeats ACTION_DOWN and keeps scrolling.
                if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // DPAD_LEFT and DPAD_RIGHT are mapped to -1 and +1; other keys
                    // return false so default key handling still runs.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        EventBus.getDefault().post(new HomeBannerScrollDirection(-1));
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        EventBus.getDefault().post(new HomeBannerScrollDirection(1));
                    } else {
                        bool = false;
                    }
                    return bool;
                }
                return false;
            default:
                // Same handling as mode 0.
                if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        EventBus.getDefault().post(new HomeBannerScrollDirection(-1));
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        EventBus.getDefault().post(new HomeBannerScrollDirection(1));
                    } else {
                        bool = false;
                    }
                    return bool;
                }
                return false;
        }
    }
}
