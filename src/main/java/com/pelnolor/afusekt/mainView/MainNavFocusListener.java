/*
 * Tints a main-screen navigation icon black while it holds focus and white once focus leaves. Each
 * instance is tied to one MainActivity and one index chosen at construction. onFocusChange reads
 * the activity's binding on every call, so that binding must be set before focus events arrive.
 * Indices 0 to 3 select searchIcon, homePage, mainLibrary and favorite; any other index, such as
 * 4, tints mainSettings.
 */
package com.pelnolor.afusekt.mainView;

import android.graphics.Color;
import android.view.View;

import com.pelnolor.afusekt.databinding.ActivityMainBinding;

import java.lang.ref.WeakReference;

public final class MainNavFocusListener
        implements View.OnFocusChangeListener {

    // Selects which navigation icon this listener tints.
    public final int index;
    /**
     * Supplies the binding whose icons are tinted; the binding is fetched on each focus change
     * rather than stored here.
     */
    public final MainActivity activity;

    public MainNavFocusListener(MainActivity activity, int i) {
        index = i;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // setColorFilter with a plain color replaces any earlier filter on the icon, so repeated
        // focus changes simply alternate between the two colors.
        switch (this.index) {
            case 0: {
                WeakReference ref = MainActivity.activityRef;
                ((ActivityMainBinding) this.activity.getBinding()).searchIcon.setColorFilter(hasFocus ? Color.BLACK : Color.WHITE);

                return;
            }
            case 1: {
                WeakReference ref = MainActivity.activityRef;
                // Same effect as the other cases, written as a branch: black on focus, white
                // otherwise.
                if (hasFocus) {
                    ((ActivityMainBinding) this.activity.getBinding()).homePage.setColorFilter(Color.BLACK);
                } else {
                    ((ActivityMainBinding) this.activity.getBinding()).homePage.setColorFilter(Color.WHITE);
                }

                return;
            }
            case 2: {
                WeakReference ref = MainActivity.activityRef;
                ((ActivityMainBinding) this.activity.getBinding()).mainLibrary.setColorFilter(hasFocus ? Color.BLACK : Color.WHITE);

                return;
            }
            case 3: {
                WeakReference ref = MainActivity.activityRef;
                ((ActivityMainBinding) this.activity.getBinding()).favorite.setColorFilter(hasFocus ? Color.BLACK : Color.WHITE);

                return;
            }
            default: {
                WeakReference ref = MainActivity.activityRef;
                ((ActivityMainBinding) this.activity.getBinding()).mainSettings.setColorFilter(hasFocus ? Color.BLACK : Color.WHITE);
                return;
            }
        }
    }
}
