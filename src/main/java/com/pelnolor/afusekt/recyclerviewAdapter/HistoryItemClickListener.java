/*
 * Click handler for play-history rows that starts playback in a coroutine on the main dispatcher.
 * One constructor sets mode 0 for an Emby history item with two strings. The other sets mode 1 for
 * an Fn play-list entry with its caller listener and holder. Both constructors fill the same
 * generic fields item, data and extra, so each branch of onClick casts them back to the types its
 * constructor stored. The coroutine body is a suspend call: playHistoryItem on the holder in mode
 * 0, or fnHistoryHolderLoadPlayInfoForItem in mode 1.
 */
package com.pelnolor.afusekt.recyclerviewAdapter;

import android.content.Context;
import android.view.View;

import com.pelnolor.afusekt.bean.EmbyHistoryItem;
import com.pelnolor.afusekt.bean.fn.FnPlayListBeanData;
import com.pelnolor.afusekt.interfacePack.OnItemClickBoolListener;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class HistoryItemClickListener implements View.OnClickListener {

    // 0: Emby history item, 1: Fn play list item
    public final int mode;
    /**
     * Mode 0: the extra string; mode 1: the FnHistoryHolder.
     */
    public final Object extra;
    /**
     * Mode 0: the EmbyHistoryItem; mode 1: the OnItemClickBoolListener caller, not the clicked
     * entry.
     */
    public final Object item;
    public final Context context;
    /**
     * Mode 0: the data string; mode 1: the FnPlayListBeanData entry.
     */
    public final Object data;

    public HistoryItemClickListener(EmbyHistoryItem item, Context context, String data, String extra) {
        this.mode = 0;
        this.item = item;
        this.context = context;
        this.data = data;
        this.extra = extra;
    }

    /**
     * The arguments land in fields by role, not by name: caller goes to item, the entry goes to
     * data, and the holder goes to extra.
     */
    public HistoryItemClickListener(OnItemClickBoolListener caller, FnPlayListBeanData item, Context context, VideoListAdapterDiff.FnHistoryHolder holder) {
        this.mode = 1;
        this.item = caller;
        this.data = item;
        this.context = context;
        this.extra = holder;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
                // There is no default branch; only the two constructors set mode, to 0 or 1.
                case 0:
                    EmbyHistoryItem item1 = (EmbyHistoryItem) item;
                    String data1 = (String) data;
                    String extra1 = (String) extra;
                    // The card view is the holder's root, so its list hands back the holder that plays it.
                    AllVideoAdapterMediaHistory.HistoryVideoHolder holder0 = (AllVideoAdapterMediaHistory.HistoryVideoHolder) ((androidx.recyclerview.widget.RecyclerView) v.getParent()).getChildViewHolder(v);
                    // The scope is created per click and kept only in a local, so nothing in this
                    // class can cancel the coroutine later.
                    CompletableJob job = SupervisorKt.SupervisorJob(null);
                    MainCoroutineDispatcher main = Dispatchers.getMain();
                    CoroutineContext context1 = job.plus(main);
                    kotlinx.coroutines.CoroutineScope scope = CoroutineScopeKt.CoroutineScope(context1);
                    // CoroutineStart.DEFAULT dispatches the body through the main dispatcher
                    // instead of running it inside onClick.
                    BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                            (s, continuation) -> holder0.playHistoryItem(context, item1, data1, extra1, continuation));
                       break;

                case 1:
                       OnItemClickBoolListener it = (OnItemClickBoolListener) item;
                       FnPlayListBeanData item2 = (FnPlayListBeanData) data;
                       VideoListAdapterDiff.FnHistoryHolder holder = (VideoListAdapterDiff.FnHistoryHolder) extra;
                       // The scope is built from the dispatcher alone, so CoroutineScope adds a
                       // plain Job instead of the SupervisorJob used in mode 0.
                       kotlinx.coroutines.CoroutineScope scope_copy = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
                       BuildersKt.launch(scope_copy, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                               (s, continuation) -> FnHistoryHolderLoadPlayInfoForItemKt.fnHistoryHolderLoadPlayInfoForItem(it, item2, context, holder, continuation));
                       break;

        }
    }
}
