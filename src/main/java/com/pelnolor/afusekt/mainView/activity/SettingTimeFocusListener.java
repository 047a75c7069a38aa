/*
 * Shows a slider's value label while that slider has focus and hides it when focus leaves. The
 * index fixed at construction decides which of the settings view's four time sliders is changed.
 * The view passed to onFocusChange is ignored, so each instance's index must match the slider it
 * is attached to.
 */
package com.pelnolor.afusekt.mainView.activity;

import android.view.View;
import com.google.android.material.slider.LabelFormatter;

public final class SettingTimeFocusListener implements View.OnFocusChangeListener {
	public final int index;
	public final SettingView settingView;

	public SettingTimeFocusListener(SettingView settingView, int index) {
		this.index = index;
		this.settingView = settingView;
	}

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Index 0 maps to endTime, 1 to introStartTime and 2 to introEndTime. Any other value,
        // negatives included, falls through to speedTime.
        switch (index) {
            case 0:
                if (hasFocus) {
                    // LABEL_VISIBLE keeps the value bubble shown even when the slider is not being
                    // dragged. The else branch switches it to LABEL_GONE, so the bubble shows only
                    // while the slider holds focus.
                    settingView.getBinding().endTime.setLabelBehavior(LabelFormatter.LABEL_VISIBLE);
                } else {
                    settingView.getBinding().endTime.setLabelBehavior(LabelFormatter.LABEL_GONE);
                }
                break;
            case 1:
                if (hasFocus) {
                    settingView.getBinding().introStartTime.setLabelBehavior(LabelFormatter.LABEL_VISIBLE);
                } else {
                    settingView.getBinding().introStartTime.setLabelBehavior(LabelFormatter.LABEL_GONE);
                }
                break;
            case 2:
                if (hasFocus) {
                    settingView.getBinding().introEndTime.setLabelBehavior(LabelFormatter.LABEL_VISIBLE);
                } else {
                    settingView.getBinding().introEndTime.setLabelBehavior(LabelFormatter.LABEL_GONE);
                }
                break;
            default:
                if (hasFocus) {
                    settingView.getBinding().speedTime.setLabelBehavior(LabelFormatter.LABEL_VISIBLE);
                } else {
                    settingView.getBinding().speedTime.setLabelBehavior(LabelFormatter.LABEL_GONE);
                }
                break;
        }
	}
}
