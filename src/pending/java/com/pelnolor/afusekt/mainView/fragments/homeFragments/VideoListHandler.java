/*
 * Kotlin Function1 that forwards its argument, with a second value fixed at construction, to a
 * fragment callback chosen by kind. Kinds 0 to 6 pass a Context, a VideoFragment and the incoming
 * List to one of VideoFragment's list callbacks, such as play history, new items, movies, TV or
 * Emby. Any other kind passes an EmbyMovieItem click to a CollectionFragment together with a
 * VideoSource.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments;

import android.content.Context;

import com.pelnolor.afusekt.base.BaseFragment;
import com.pelnolor.afusekt.bean.EmbyMovieItem;
import com.pelnolor.afusekt.liveData.VideoSource;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class VideoListHandler implements Function1 {
    public final int kind;
    public final Object value;
    public final BaseFragment fragment;

    /**
     * Stores the context as value, which suits kinds 0 to 6: they read value as a Context and
     * fragment as a VideoFragment.
     */
    public VideoListHandler(Context context, VideoFragment videoFragment, int kind) {
        this.kind = kind;
        this.value = context;
        this.fragment = videoFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return VideoFragment.playHistoryCallback((Context) this.value, (VideoFragment) this.fragment, (List) obj);
            case 1:
                return VideoFragment.newAddCallback((Context) this.value, (VideoFragment) this.fragment, (List) obj);
            case 2:
                return VideoFragment.movieAllCallback((Context) this.value, (VideoFragment) this.fragment, (List) obj);
            case 3:
                return VideoFragment.tvAllCallback((Context) this.value, (VideoFragment) this.fragment, (List) obj);
            case 4:
                return VideoFragment.videoSourceCallback((Context) this.value, (VideoFragment) this.fragment, (List) obj);
            case 5:
                return VideoFragment.otherCallback((Context) this.value, (VideoFragment) this.fragment, (List) obj);
            case 6:
                return VideoFragment.embyCallback((Context) this.value, (VideoFragment) this.fragment, (List) obj);
            default:
                // Reads fragment as a CollectionFragment and value as a VideoSource, so this kind
                // needs the (BaseFragment, Object, int) constructor with those types.
                return CollectionFragment$initVideoList$1.onItemClick((CollectionFragment) this.fragment, (VideoSource) this.value, (EmbyMovieItem) obj);
        }
    }

    public VideoListHandler(BaseFragment baseFragment, Object obj, int kind) {
        this.kind = kind;
        this.fragment = baseFragment;
        this.value = obj;
    }
}
