/*
 * Runnable that performs a deferred action on one home-screen fragment chosen by kind. Kind 0
 * notifies a CollectionFragment's adapter that its data changed, 1 scrolls an EmbyFragment's media
 * list to the top, and any other value scrolls a VideoFragment to the top.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments;

import com.pelnolor.afusekt.base.BaseFragment;

public final class HomeFragmentTask implements Runnable {
    public final int kind;
    public final BaseFragment fragment;

    public HomeFragmentTask(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CollectionFragment.notifyAdapterDataSetChanged((CollectionFragment) this.fragment);
                return;
            case 1:
                EmbyFragment.scrollMediaListToTop((EmbyFragment) this.fragment);
                return;
            default:
                VideoFragment.scrollToTop((VideoFragment) this.fragment);
                return;
        }
    }
}
