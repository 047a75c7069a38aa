/*
 * Handles focus changes in one of two ways, chosen by mode. Mode 0 treats target as the all-video
 * view and tints its mode icon black on focus and white otherwise. Any other mode treats target as
 * an array of text fields and hides the keyboard once none of them holds focus.
 */
package com.pelnolor.afusekt.mainView.activity.fnView;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.internal.ViewUtils;

public final class FocusColorOrHideListener implements View.OnFocusChangeListener {
	public final int mode;
	public final Object target;

	public FocusColorOrHideListener(int mode, Object target) {
		this.mode = mode;
		this.target = target;
	}

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int i = 0;
        switch (mode) {
            case 0:
                // The runtime type of target must match the mode, or this cast, or the array cast
                // below, throws ClassCastException.
                AllVideoViewFn allVideoViewFn = (AllVideoViewFn) target;
                if (hasFocus) {
                    allVideoViewFn.getBinding().mode.setColorFilter(Color.BLACK);
                } else {
                    allVideoViewFn.getBinding().mode.setColorFilter(Color.WHITE);
                }
                break;
            default:
                // Every field is checked, not only the one whose focus changed. Moving focus from
                // one field in the array to another therefore keeps the keyboard open. i acts as a
                // found flag.
                for (EditText editText : (EditText[]) target) {
                    if (editText.hasFocus()) {
                        i = 1;
                        break;
                    }
                }

                if (i == 0) {
                    ViewUtils.hideKeyboard(view, false);
                }

                break;
        }
    }
}
