/*
 * Kotlin Function1 predicate that tests a VideoType against a source fixed at construction, with
 * kind choosing how the match is made.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments;

import com.pelnolor.afusekt.bean.Item;
import com.pelnolor.afusekt.bean.VideoType;
import com.pelnolor.afusekt.bean.fn.MediaDbListBeanData;

import kotlin.jvm.functions.Function1;

public final class VideoTypeFilter implements Function1 {
    public final int kind;
    public final Object source;

    /**
     * Kind 0 needs an Item source, checked through matchesTypeName; any other kind needs a
     * MediaDbListBeanData source and matches when the type text equals its title.
     */
    public VideoTypeFilter(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return LoadMediaDataFromLocalKt.matchesTypeName((Item) this.source, (VideoType) obj);
            default:
                return ((VideoType) obj).getTypeText().equals(((MediaDbListBeanData) this.source).getTitle());
        }
    }
}
