package com.pelnolor.afusekt.mainView.activity.playByTypeView;

import com.pelnolor.afusekt.bean.EmbyPlayBackInfoBean;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * 功能:字幕加载后回调
 */
public final class SubtitleLoadCallback implements Function1 {
    public final PlayViewExo2 exo;
    public final List subtitles;
    public final String subtitleUrl;
    public final String subtitleName;
    public final EmbyPlayBackInfoBean bean;
    public final String subtitleLanguage;

    public SubtitleLoadCallback(PlayViewExo2 exo, List subtitles, String subtitleUrl, String subtitleName, EmbyPlayBackInfoBean bean, String subtitleLanguage) {
        this.exo = exo;
        this.subtitles = subtitles;
        this.subtitleUrl = subtitleUrl;
        this.subtitleName = subtitleName;
        this.bean = bean;
        this.subtitleLanguage = subtitleLanguage;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = (Integer) obj;
        // Loading runs in the activity's lifecycle scope and stops if the activity is destroyed.
        EmbySubtitleApplierKt.applyEmbySubtitleSource(this.exo, this.subtitles, index, this.subtitleUrl, this.subtitleName, this.bean, this.subtitleLanguage);
        // Always reports TRUE, whatever the loading result.
        return Boolean.TRUE;
    }

}
