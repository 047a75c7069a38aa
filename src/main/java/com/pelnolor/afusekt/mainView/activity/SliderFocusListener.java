package com.pelnolor.afusekt.mainView.activity;

import android.view.View;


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
                if (hasFocus) {
                    danmakuSettingView.getBinding().danmakuPadding.setLabelBehavior(3);
                    return;
                } else {
                    danmakuSettingView.getBinding().danmakuPadding.setLabelBehavior(2);
                    return;
                }
            case 1:
                if (hasFocus) {
                    danmakuSettingView.getBinding().scrollDanmuLines.setLabelBehavior(3);
                    return;
                } else {
                    danmakuSettingView.getBinding().scrollDanmuLines.setLabelBehavior(2);
                    return;
                }
            case 2:
                if (hasFocus) {
                    danmakuSettingView.getBinding().topDanmuLines.setLabelBehavior(3);
                    return;
                } else {
                    danmakuSettingView.getBinding().topDanmuLines.setLabelBehavior(2);
                    return;
                }
            case 3:
                if (hasFocus) {
                    danmakuSettingView.getBinding().bottomDanmuLines.setLabelBehavior(3);
                    return;
                } else {
                    danmakuSettingView.getBinding().bottomDanmuLines.setLabelBehavior(2);
                    return;
                }
            default:
                if (hasFocus) {
                    danmakuSettingView.getBinding().danmuCountLimit.setLabelBehavior(3);
                    return;
                } else {
                    danmakuSettingView.getBinding().danmuCountLimit.setLabelBehavior(2);
                    return;
                }
        }
    }
}
