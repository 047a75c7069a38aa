package com.pelnolor.afusekt.recyclerviewAdapter;

import android.view.View;

import androidx.recyclerview.widget.ListAdapter;

import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewExo2$setEpisode$1$5;
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewExo2$setEpisodeEJ$2$5;
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewExo2$setEpisodeFn$1$1$4;
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewExo2$setEpisodePlex$1$1$4;

/**
 * When a row gains focus, the adapter's listener gets onItemClick for position, so focus acts like
 * a click. Losing focus does nothing.
 */
public final class SimpleEpisodeFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final ListAdapter adapter;
    public final int position;

    /**
     * i is the position and i2 the kind, the reverse of the order the fields are declared in.
     */
    public SimpleEpisodeFocusListener(ListAdapter listAdapter, int i, int i2) {
        this.kind = i2;
        this.adapter = listAdapter;
        this.position = i;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        switch (this.kind) {
            case 0: {
                EmbySimpleEpisodeAdapter embySimpleEpisodeAdapter = (EmbySimpleEpisodeAdapter) this.adapter;
                // The listener field may be null; focus is then ignored until the adapter has one.
                if (z) {
                    PlayViewExo2$setEpisodeEJ$2$5 playViewExo2$setEpisodeEJ$2$5 = embySimpleEpisodeAdapter.focusChangeListener;
                    if (playViewExo2$setEpisodeEJ$2$5 != null) {
                        playViewExo2$setEpisodeEJ$2$5.onItemClick(this.position);
                    }
                }
                return;
            }
            case 1: {
                EpisodeSimpleAdapter episodeSimpleAdapter = (EpisodeSimpleAdapter) this.adapter;
                if (z) {
                    PlayViewExo2$setEpisode$1$5 playViewExo2$setEpisode$1$5 = episodeSimpleAdapter.itemClickListener;
                    if (playViewExo2$setEpisode$1$5 != null) {
                        playViewExo2$setEpisode$1$5.onItemClick(this.position);
                    }
                }
                return;
            }
            case 2: {
                FnEpisodeSimpleAdapter fnEpisodeSimpleAdapter = (FnEpisodeSimpleAdapter) this.adapter;
                if (z) {
                    com.pelnolor.afusekt.interfacePack.OnItemClickListener focusListener = fnEpisodeSimpleAdapter.getFocusListener();
                    if (focusListener != null) {
                        focusListener.onItemClick(this.position);
                    }
                }
                return;
            }
            // Any kind above 2 is treated as a PlexSimpleEpisodeAdapter, and any other adapter
            // type fails the cast.
            default: {
                PlexSimpleEpisodeAdapter plexSimpleEpisodeAdapter = (PlexSimpleEpisodeAdapter) this.adapter;
                if (z) {
                    PlayViewExo2$setEpisodePlex$1$1$4 playViewExo2$setEpisodePlex$1$1$4 = plexSimpleEpisodeAdapter.onFocusListener;
                    if (playViewExo2$setEpisodePlex$1$1$4 != null) {
                        playViewExo2$setEpisodePlex$1$1$4.onItemClick(this.position);
                    }
                }
                return;
            }
        }
    }
}
