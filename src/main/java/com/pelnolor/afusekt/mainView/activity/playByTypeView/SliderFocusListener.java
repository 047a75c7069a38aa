/*
 * Ties a Material Slider's value label to focus. LABEL_VISIBLE keeps the label shown while the
 * slider is focused, and LABEL_GONE removes it otherwise. All three mode branches run identical
 * code, so the result depends only on hasFocus.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView;

import android.view.View;

import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.slider.Slider;

/**
 * 功能:获得焦点时常显进度条数值标签，失去焦点时隐藏
 */
public final class SliderFocusListener implements View.OnFocusChangeListener {
    public final int mode;
    public final Slider slider;

    /**
     * mode only selects among branches that behave the same.
     */
    public SliderFocusListener(Slider slider, int mode) {
        this.mode = mode;
        this.slider = slider;
    }

    /**
     * With focus the label is always visible; without focus it is hidden.
     */
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.mode) {
            case 0:
                Slider slider = this.slider;
                // Starts from LABEL_GONE and switches to LABEL_VISIBLE only when focus is gained.
                int i2 = LabelFormatter.LABEL_GONE;
                if (hasFocus) {
                    i2 = LabelFormatter.LABEL_VISIBLE;
                }
                slider.setLabelBehavior(i2);
                return;
            case 1:
                Slider slider2 = this.slider;
                // Same as mode 0.
                int i4 = LabelFormatter.LABEL_GONE;
                if (hasFocus) {
                    i4 = LabelFormatter.LABEL_VISIBLE;
                }
                slider2.setLabelBehavior(i4);
                return;
            default:
                Slider slider3 = this.slider;
                // Same as mode 0.
                int i6 = LabelFormatter.LABEL_GONE;
                if (hasFocus) {
                    i6 = LabelFormatter.LABEL_VISIBLE;
                }
                slider3.setLabelBehavior(i6);
                return;
        }
    }
}
