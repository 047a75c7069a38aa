/*
 * Kotlin Function1 bound to a VideoFragment that returns the handler's result. Kind 0 passes an
 * Event to bannerEventCallback, and any other kind passes a Boolean to scrollTopIfNeeded. The
 * argument is cast without a check, so it must match the kind.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments;

import com.pelnolor.afusekt.tools.Event;

import kotlin.jvm.functions.Function1;

public final class VideoFragmentCallback implements Function1 {
    public final int kind;
    public final VideoFragment fragment;

    public VideoFragmentCallback(VideoFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return VideoFragment.bannerEventCallback(this.fragment, (Event) obj);
            default:
                return VideoFragment.scrollTopIfNeeded(this.fragment, (Boolean) obj);
        }
    }
}
