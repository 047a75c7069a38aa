/*
 * Kotlin Function1 that routes a value to one of two static EmbyFragment handlers bound to a fixed
 * fragment, and returns the handler's result. Kind 0 takes a Boolean for onBackTopChanged, and any
 * other kind takes an Event for onEmbyMovieBannerEvent.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments;

import com.pelnolor.afusekt.tools.Event;

import kotlin.jvm.functions.Function1;

public final class EmbyFragmentCallback implements Function1 {
    public final int kind;
    public final EmbyFragment fragment;

    public EmbyFragmentCallback(EmbyFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return EmbyFragment.onBackTopChanged(this.fragment, (Boolean) obj);
            default:
                return EmbyFragment.onEmbyMovieBannerEvent(this.fragment, (Event) obj);
        }
    }
}
