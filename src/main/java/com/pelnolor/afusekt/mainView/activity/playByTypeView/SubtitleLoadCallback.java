/*
 * Receives a subtitle index as an Integer and applies that entry from subtitles to the Exo player
 * through applyEmbySubtitleSource. It passes along the stored domain, video id, playback info and
 * token. It always returns Boolean.TRUE.
 */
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
    public final String domain;
    public final String videoId;
    public final EmbyPlayBackInfoBean bean;
    public final String token;

    public SubtitleLoadCallback(PlayViewExo2 exo, List subtitles, String domain, String videoId, EmbyPlayBackInfoBean bean, String token) {
        this.exo = exo;
        this.subtitles = subtitles;
        this.domain = domain;
        this.videoId = videoId;
        this.bean = bean;
        this.token = token;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing throws if obj is null, and the cast throws if obj is not an Integer.
        int index = (Integer) obj;
        EmbySubtitleApplierKt.applyEmbySubtitleSource(this.exo, this.subtitles, index, this.domain, this.videoId, this.bean, this.token);
        return Boolean.TRUE;
    }

}
