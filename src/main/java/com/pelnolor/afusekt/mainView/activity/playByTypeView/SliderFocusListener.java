package com.pelnolor.afusekt.mainView.activity.playByTypeView;

import android.view.View;

import com.google.android.material.slider.Slider;

/**
 * 功能:获得焦点时常显进度条数值标签，失去焦点时隐藏
 */
public final class SliderFocusListener implements View.OnFocusChangeListener {
    /**
     * Mode only picks a branch; the slider result does not depend on it.
     */
    public final int mode;
    public final Slider slider;

    public SliderFocusListener(Slider slider, int mode) {
        this.mode = mode;
        this.slider = slider;
    }

    /**
     * With focus the label is always visible (3, LABEL_VISIBLE); without focus it is hidden (2,
     * LABEL_GONE).
     */
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.mode) {
            case 0:
                Slider slider = this.slider;
                int i2 = 2;
                if (hasFocus) {
                    i2 = 3;
                }
                slider.setLabelBehavior(i2);
                return;
            case 1:
                Slider slider2 = this.slider;
                int i4 = 2;
                if (hasFocus) {
                    i4 = 3;
                }
                slider2.setLabelBehavior(i4);
                return;
            default:
                Slider slider3 = this.slider;
                int i6 = 2;
                if (hasFocus) {
                    i6 = 3;
                }
                slider3.setLabelBehavior(i6);
                return;
        }
    }
}
