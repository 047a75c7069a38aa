/*
 * Focus handler for four simple episode list adapters. When an item gains focus, it reports that
 * to the adapter's OnItemClickListener as an item click, using the position captured at bind time.
 * Kind picks which adapter type the stored ListAdapter is cast to and which getter supplies the
 * listener. Each branch ignores focus loss.
 */
package com.pelnolor.afusekt.recyclerviewAdapter;

import android.view.View;

import androidx.recyclerview.widget.ListAdapter;

import com.pelnolor.afusekt.interfacePack.OnItemClickListener;

public final class SimpleEpisodeFocusListener implements View.OnFocusChangeListener {
    /**
     * 0 is for EmbySimpleEpisodeAdapter, 1 for EpisodeSimpleAdapter, 2 for FnEpisodeSimpleAdapter
     * and any other value for PlexSimpleEpisodeAdapter; a kind that does not match the adapter's
     * class makes the cast throw.
     */
    public final int kind;
    public final ListAdapter adapter;
    public final int position;

    /**
     * Takes the position before the kind, the reverse of the order the fields are declared in.
     */
    public SimpleEpisodeFocusListener(ListAdapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0: {
                EmbySimpleEpisodeAdapter embySimpleEpisodeAdapter = (EmbySimpleEpisodeAdapter) this.adapter;
                if (hasFocus) {
                    OnItemClickListener listener = embySimpleEpisodeAdapter.getFocusChangeListener();
                    // The listener is read on each focus change rather than cached, so a listener
                    // set on the adapter after binding still receives later events, and a null
                    // listener just drops the event.
                    if (listener != null) {
                        listener.onItemClick(this.position);
                    }
                }
                return;
            }
            case 1: {
                EpisodeSimpleAdapter episodeSimpleAdapter = (EpisodeSimpleAdapter) this.adapter;
                if (hasFocus) {
                    OnItemClickListener listener = episodeSimpleAdapter.getSelectListener();
                    if (listener != null) {
                        listener.onItemClick(this.position);
                    }
                }
                return;
            }
            case 2: {
                FnEpisodeSimpleAdapter fnEpisodeSimpleAdapter = (FnEpisodeSimpleAdapter) this.adapter;
                if (hasFocus) {
                    OnItemClickListener listener = fnEpisodeSimpleAdapter.getFocusListener();
                    if (listener != null) {
                        listener.onItemClick(this.position);
                    }
                }
                return;
            }
            default: {
                PlexSimpleEpisodeAdapter plexSimpleEpisodeAdapter = (PlexSimpleEpisodeAdapter) this.adapter;
                if (hasFocus) {
                    OnItemClickListener listener = plexSimpleEpisodeAdapter.getOnFocusListener();
                    if (listener != null) {
                        listener.onItemClick(this.position);
                    }
                }
                return;
            }
        }
    }
}
