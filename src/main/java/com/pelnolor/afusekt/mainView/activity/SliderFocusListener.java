/*
 * Shows the value label of a danmaku settings slider while it has focus and hides it when focus
 * leaves. Each slider gets its own instance with an id: 0 danmakuPadding, 1 scrollDanmuLines, 2
 * topDanmuLines, 3 bottomDanmuLines, and any other id danmuCountLimit. The binding is fetched on
 * every focus change, so only the activity is held.
 */
package com.pelnolor.afusekt.mainView.activity;

import android.view.View;
import com.google.android.material.slider.LabelFormatter;


public final class SliderFocusListener implements View.OnFocusChangeListener {
    /**
     * Selects which of the five sliders this instance controls; values outside 0 to 3 all mean
     * danmuCountLimit.
     */
    public final int actionId;
    public final DanmakuSettingView danmakuView;

    public SliderFocusListener(DanmakuSettingView danmakuSettingView, int actionId) {
        this.actionId = actionId;
        this.danmakuView = danmakuSettingView;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        DanmakuSettingView danmakuSettingView = this.danmakuView;
        switch (this.actionId) {
            case 0:
                if (hasFocus) {
                    // LABEL_VISIBLE keeps the label drawn at all times, not only while the thumb
                    // is pressed, so the value stays readable while focus is on the slider.
                    danmakuSettingView.getBinding().danmakuPadding.setLabelBehavior(LabelFormatter.LABEL_VISIBLE);
                    return;
                } else {
                    // LABEL_GONE stops the label from being drawn at all, even during a drag, so
                    // an unfocused slider shows no value.
                    danmakuSettingView.getBinding().danmakuPadding.setLabelBehavior(LabelFormatter.LABEL_GONE);
                    return;
                }
            case 1:
                if (hasFocus) {
                    danmakuSettingView.getBinding().scrollDanmuLines.setLabelBehavior(LabelFormatter.LABEL_VISIBLE);
                    return;
                } else {
                    danmakuSettingView.getBinding().scrollDanmuLines.setLabelBehavior(LabelFormatter.LABEL_GONE);
                    return;
                }
            case 2:
                if (hasFocus) {
                    danmakuSettingView.getBinding().topDanmuLines.setLabelBehavior(LabelFormatter.LABEL_VISIBLE);
                    return;
                } else {
                    danmakuSettingView.getBinding().topDanmuLines.setLabelBehavior(LabelFormatter.LABEL_GONE);
                    return;
                }
            case 3:
                if (hasFocus) {
                    danmakuSettingView.getBinding().bottomDanmuLines.setLabelBehavior(LabelFormatter.LABEL_VISIBLE);
                    return;
                } else {
                    danmakuSettingView.getBinding().bottomDanmuLines.setLabelBehavior(LabelFormatter.LABEL_GONE);
                    return;
                }
            // Any id outside 0 to 3 controls danmuCountLimit.
            default:
                if (hasFocus) {
                    danmakuSettingView.getBinding().danmuCountLimit.setLabelBehavior(LabelFormatter.LABEL_VISIBLE);
                    return;
                } else {
                    danmakuSettingView.getBinding().danmuCountLimit.setLabelBehavior(LabelFormatter.LABEL_GONE);
                    return;
                }
        }
    }
}
