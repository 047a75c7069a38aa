/*
 * Builds the episode list when run: it hides the progress indicator, pages the episodes of the
 * given DanmiEpList from memory, caches that paging flow in the lifecycle scope and puts a
 * vertical list with a DanmuListAdapter into the RecyclerView. Item actions reach the callback
 * through an ActionDispatcher that also holds the episode list and the query string. run touches
 * views, so it has to execute on the UI thread.
 */
package com.pelnolor.afusekt.tools;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnolor.afusekt.bean.DanmiEpList;
import com.pelnolor.afusekt.mainView.fragments.homeFragments.ActionDispatcher;
import com.pelnolor.afusekt.recyclerviewAdapter.DanmuListAdapter;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.Flow;

/**
 * 用于加载弹幕列表的类
 * 
 * 此类实现了Runnable接口，负责加载和展示弹幕列表
 * 它接收必要的参数来配置RecyclerView、适配器和数据源，以展示弹幕列表
 */
public final class DanmuListLoader implements Runnable {
    // 进度指示器
    public final CircularProgressIndicator progressIndicator;
    // 协程作用域
    public final LifecycleCoroutineScope scope;
    // 弹幕列表的RecyclerView
    public final RecyclerView recyclerView;
    // 所在活动
    public final Activity activity;
    // 包含剧集数据的对象
    public final DanmiEpList epList;
    // 传给列表项处理器的回调
    public final Function3 callback;
    // 传给列表项处理器的字符串
    public final String query;

    public DanmuListLoader(CircularProgressIndicator progressIndicator, LifecycleCoroutineScope scope, RecyclerView recyclerView, Activity activity, DanmiEpList epList, Function3 callback, String query) {
        this.progressIndicator = progressIndicator;
        this.scope = scope;
        this.recyclerView = recyclerView;
        this.activity = activity;
        this.epList = epList;
        this.callback = callback;
        this.query = query;
    }

    @Override
    public final void run() {
        // The indicator is set to GONE before the list is built, so it is hidden even if the
        // list stays empty.
        this.progressIndicator.setVisibility(View.GONE);
        // Pages hold 30 items with a prefetch distance of 15 and no placeholders, so positions not
        // yet loaded do not appear as empty rows.
        PagingConfig config = new PagingConfig(30, 15, false);
        // Kind 0 makes the factory read the episodes out of epList and fall back to an empty list
        // when there are none.
        InMemoryPagingSourceFactory factory = new InMemoryPagingSourceFactory(0, epList);
        Flow pagerFlow = new Pager<>(config, null, factory).getFlow();
        // cachedIn ties the paging data to the lifecycle scope, so a collector started later
        // reuses the loaded pages instead of loading them again.
        Flow flow = CachedPagingDataKt.cachedIn(pagerFlow, scope);
        ActionDispatcher dispatcher = new ActionDispatcher(callback, epList, query, 1);
        DanmuListAdapter adapter = new DanmuListAdapter(dispatcher);
        LinearLayoutManager manager = new LinearLayoutManager(activity.getApplicationContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        DandanTool.Companion.submitPages(scope, flow, adapter);
    }
}
