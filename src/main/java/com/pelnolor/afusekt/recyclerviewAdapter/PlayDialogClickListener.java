/*
 * Dialog button handler that starts onBindMovieRequest for one Emby item. It passes the item's
 * source, the list adapter, the item position and the context, all captured when the dialog was
 * set up. The work is launched in a coroutine on a fresh CoroutineScope, so onClick returns at
 * once, and the Job that launch returns is not kept.
 */
package com.pelnolor.afusekt.recyclerviewAdapter;

import android.content.Context;
import android.content.DialogInterface;

import com.pelnolor.afusekt.bean.EmbyMovieItem;
import com.pelnolor.afusekt.liveData.VideoSource;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class PlayDialogClickListener implements DialogInterface.OnClickListener {
    public final VideoSource source;
    public final EmbyMovieItem item;
    public final VideoListAdapterDiff adapter;
    public final int position;
    public final Context context;

    public PlayDialogClickListener(VideoSource videoSource, EmbyMovieItem embyMovieItem, VideoListAdapterDiff videoListAdapterDiff, int position, Context context) {
        this.source = videoSource;
        this.item = embyMovieItem;
        this.adapter = videoListAdapterDiff;
        this.position = position;
        this.context = context;
    }

    /**
     * The button index i is not read, so every dialog button wired to this listener starts the
     * same request.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The follow-up work runs in a coroutine on the IO scheduler.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> OnBindMovieRequestKt.onBindMovieRequest(this.source, this.item, this.adapter, this.position, this.context, continuation));
    }
}
