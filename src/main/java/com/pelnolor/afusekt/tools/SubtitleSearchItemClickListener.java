/*
 * Starts a subtitle search when an entry in the option list is clicked. It forwards the clicked
 * position together with the fixed video name, language code, season and episode, the adapter to
 * fill and the dialog.
 */
package com.pelnolor.afusekt.tools;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;


/**
 * 用于处理网络字幕搜索项点击事件的监听器类
 * 实现了AdapterView.OnItemClickListener接口，点击后在主线程协程中执行字幕搜索
 */
public final class SubtitleSearchItemClickListener implements AdapterView.OnItemClickListener {
    // 可选项数组
    public final String[] names;
    public final String videoName;
    public final String languageCode;
    /**
     * season and episode are boxed, so either may be null; they are passed to the search
     * unchanged.
     */
    public final Integer season;
    public final Integer episode;
    // 网络字幕适配器
    public final NetSubtitleAdapter adapter;
    // 对话框对象
    public final AlertDialog dialog;

    public SubtitleSearchItemClickListener(String[] names, String videoName, String languageCode, Integer season, Integer episode, NetSubtitleAdapter adapter, AlertDialog dialog) {
        this.names = names;
        this.videoName = videoName;
        this.languageCode = languageCode;
        this.season = season;
        this.episode = episode;
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int subIndex, long id) {
        // The whole names array goes along with subIndex, so the search looks up the chosen entry
        // itself; id is not used.
        OpenSubtitleTools.Companion.search(this.names, subIndex, videoName, languageCode, season, episode, adapter, dialog);
    }
}
