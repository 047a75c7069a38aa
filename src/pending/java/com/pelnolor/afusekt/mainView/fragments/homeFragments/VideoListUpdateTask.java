/*
 * Runnable that delivers a fetched list into a fragment later. Kinds 0 to 4 pass the List held in
 * second to one of VideoFragment's post methods: movies, new videos, TV, other items or play
 * history.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments;

import java.util.List;

public final class VideoListUpdateTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public VideoListUpdateTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                VideoFragment.postMovieAll((VideoFragment) this.first, (List) this.second);
                return;
            case 1:
                VideoFragment.postVideoNew((VideoFragment) this.first, (List) this.second);
                return;
            case 2:
                VideoFragment.postTvAll((VideoFragment) this.first, (List) this.second);
                return;
            case 3:
                VideoFragment.postOtherList((VideoFragment) this.first, (List) this.second);
                return;
            case 4:
                VideoFragment.postPlayHistory((VideoFragment) this.first, (List) this.second);
                return;
            default:
                // This kind reverses the layout: first holds a String and second the EmbyFragment,
                // so the constructor arguments must be supplied in that order.
                EmbyFragment.onRecyclerListUpdated((String) this.first, (EmbyFragment) this.second);
                return;
        }
    }
}
