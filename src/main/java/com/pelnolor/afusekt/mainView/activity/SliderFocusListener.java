package com.pelnolor.afusekt.mainView.activity;

import android.view.View;

import com.pelnolor.afusekt.databinding.ActivityDanmakuSettingViewBinding;

/**
 * Shows a slider's value label only while that slider has focus. actionId picks which of the five
 * danmaku sliders is affected; any id above 3 means danmuCountLimit.
 */
public final class SliderFocusListener implements View.OnFocusChangeListener {
    public final int actionId;
    public final DanmakuSettingView danmakuView;

    public SliderFocusListener(DanmakuSettingView danmakuSettingView, int i) {
        this.actionId = i;
        this.danmakuView = danmakuSettingView;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        int i = this.actionId;
        DanmakuSettingView danmakuSettingView = this.danmakuView;
        switch (i) {
            case 0:
                int i2 = DanmakuSettingView.DEFAULT_INDEX;
                if (hasFocus) {
                    ((ActivityDanmakuSettingViewBinding) danmakuSettingView.getBinding()).danmakuPadding.setLabelBehavior(3);
                    return;
                } else {
                    ((ActivityDanmakuSettingViewBinding) danmakuSettingView.getBinding()).danmakuPadding.setLabelBehavior(2);
                    return;
                }
            case 1:
                int i3 = DanmakuSettingView.DEFAULT_INDEX;
                if (hasFocus) {
                    ((ActivityDanmakuSettingViewBinding) danmakuSettingView.getBinding()).scrollDanmuLines.setLabelBehavior(3);
                    return;
                } else {
                    ((ActivityDanmakuSettingViewBinding) danmakuSettingView.getBinding()).scrollDanmuLines.setLabelBehavior(2);
                    return;
                }
            case 2:
                int i4 = DanmakuSettingView.DEFAULT_INDEX;
                if (hasFocus) {
                    ((ActivityDanmakuSettingViewBinding) danmakuSettingView.getBinding()).topDanmuLines.setLabelBehavior(3);
                    return;
                } else {
                    ((ActivityDanmakuSettingViewBinding) danmakuSettingView.getBinding()).topDanmuLines.setLabelBehavior(2);
                    return;
                }
            case 3:
                int i5 = DanmakuSettingView.DEFAULT_INDEX;
                if (hasFocus) {
                    ((ActivityDanmakuSettingViewBinding) danmakuSettingView.getBinding()).bottomDanmuLines.setLabelBehavior(3);
                    return;
                } else {
                    ((ActivityDanmakuSettingViewBinding) danmakuSettingView.getBinding()).bottomDanmuLines.setLabelBehavior(2);
                    return;
                }
            default:
                int i6 = DanmakuSettingView.DEFAULT_INDEX;
                if (hasFocus) {
                    ((ActivityDanmakuSettingViewBinding) danmakuSettingView.getBinding()).danmuCountLimit.setLabelBehavior(3);
                    return;
                } else {
                    ((ActivityDanmakuSettingViewBinding) danmakuSettingView.getBinding()).danmuCountLimit.setLabelBehavior(2);
                    return;
                }
        }
    }
}
