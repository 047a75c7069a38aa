/*
 * Supplies a fresh InMemoryListPagingSource each time it is invoked, as a Pager factory must; kind
 * decides whether source is read as a DanmiEpList or as a plain List.
 */
package com.pelnolor.afusekt.tools;

import com.pelnolor.afusekt.bean.Bangumi;
import com.pelnolor.afusekt.bean.DanmiEpList;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class InMemoryPagingSourceFactory implements Function0 {
    public final int kind;
    public final Object source;

    public InMemoryPagingSourceFactory(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        List list;
        switch (this.kind) {
            case 0:
                List episodes;
                Bangumi bangumi = ((DanmiEpList) this.source).getBangumi();
                // A missing bangumi or episode list yields an empty list, so the pager gets zero
                // items instead of a null.
                if (bangumi == null || (episodes = bangumi.getEpisodes()) == null) {
                    episodes = CollectionsKt.emptyList();
                }
                return new InMemoryListPagingSource<>(episodes);
            default:
                // Any kind other than 0 requires source to be a List, or the cast fails.
                list = (List) this.source;
                return new InMemoryListPagingSource<>(list);
        }
    }
}
