/*
 * Rebuilds the video grid from a DandanVideoList each time it runs. It first cancels the paging
 * job kept in the shared jobs list. An empty list clears the grid; otherwise the videos are paged
 * from memory into an AllVideoAdapterDanmuPaging, the spacing decoration is replaced, the new job
 * is stored and the first video is reported as selected.
 */
package com.pelnolor.afusekt.tools;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnolor.afusekt.bean.AnimeVideo;
import com.pelnolor.afusekt.bean.DandanVideoList;
import com.pelnolor.afusekt.recyclerviewAdapter.AllVideoAdapterDanmuPaging;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;

public final class VideoListLoader implements Runnable {
    /**
     * After each run this holds exactly one entry: the submit job, or null when there were no
     * videos.
     */
    public final ArrayList jobs;
    public final DandanVideoList videoList;
    public final RecyclerView recyclerView;
    public final LifecycleCoroutineScope scope;
    public final Function1 onVideoSelected;

    public VideoListLoader(ArrayList jobs, DandanVideoList videoList, RecyclerView recyclerView, LifecycleCoroutineScope scope, Function1 onVideoSelected) {
        this.jobs = jobs;
        this.videoList = videoList;
        this.recyclerView = recyclerView;
        this.scope = scope;
        this.onVideoSelected = onVideoSelected;
    }

    @Override
    public final void run() {
        // 取消之前的加载任务
        Job previousJob = (Job) CollectionsKt.firstOrNull(jobs);
        if (previousJob != null) {
            previousJob.cancel((CancellationException) null);
        }
        List animes = videoList.getAnimes();
        if (animes.isEmpty()) {
            recyclerView.setAdapter(null);
            jobs.clear();
            // The null entry keeps the list at one item, so the next run's firstOrNull finds
            // nothing to cancel.
            jobs.add(null);
            return;
        }
        // Removing the decoration at index 0 before adding a new one keeps repeated runs from
        // stacking spacing.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        Flow pagerFlow = new Pager<>(new PagingConfig(24, 12, false), null, new InMemoryPagingSourceFactory(1, animes)).getFlow();
        Flow flow = CachedPagingDataKt.cachedIn(pagerFlow, scope);
        AllVideoAdapterDanmuPaging adapter = new AllVideoAdapterDanmuPaging(new VideoCallbackWrapper(0, onVideoSelected));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(10.0F, 10.0F, 3));
        Job job = DandanTool.Companion.submitPages(scope, flow, adapter);
        jobs.clear();
        jobs.add(job);
        // The first video is selected at once, e.g. of three videos the callback gets the one at
        // index 0.
        AnimeVideo video = (AnimeVideo) CollectionsKt.firstOrNull(animes);
        if (video != null) {
            onVideoSelected.invoke(video);
        }
    }
}
