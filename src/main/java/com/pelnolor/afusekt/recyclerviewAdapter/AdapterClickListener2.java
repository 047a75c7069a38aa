/*
 * Click handler whose behaviour is fixed by the constructor that built it. The
 * AllVideoAdapterDanmu constructor sets kind 0, and the MediaServiceLibraryAdapter constructor
 * sets kind 1, whose click invokes that adapter's lifecycleOwner callback.
 */
package com.pelnolor.afusekt.recyclerviewAdapter;

import android.view.View;

import androidx.recyclerview.widget.ListAdapter;

import com.pelnolor.afusekt.bean.AnimeVideo;

public final class AdapterClickListener2 implements View.OnClickListener {
    public final int kind;
    public final ListAdapter adapter;

    public AdapterClickListener2(AllVideoAdapterDanmu allVideoAdapterDanmu, AnimeVideo video) {
        this.kind = 0;
        this.adapter = allVideoAdapterDanmu;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // This variant has no usable click action and always fails.
                throw null;
            default:
                // This cast holds because only the MediaServiceLibraryAdapter constructor sets
                // kind 1.
                MediaServiceLibraryAdapter mediaServiceLibraryAdapter = (MediaServiceLibraryAdapter) this.adapter;
                mediaServiceLibraryAdapter.lifecycleOwner.invoke();
                return;
        }
    }

    public AdapterClickListener2(MediaServiceLibraryAdapter mediaServiceLibraryAdapter) {
        this.kind = 1;
        this.adapter = mediaServiceLibraryAdapter;
    }
}
