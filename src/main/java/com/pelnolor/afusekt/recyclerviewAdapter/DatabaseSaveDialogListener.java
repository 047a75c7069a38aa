/*
 * Dialog button handler that removes a row from a VideoListByDetailAdapter and deletes the
 * matching movie, TV or media summary record through VideoDateBaseTool, picking the call by the
 * runtime type of data.
 */
package com.pelnolor.afusekt.recyclerviewAdapter;

import android.content.Context;
import android.content.DialogInterface;

import com.pelnolor.afusekt.bean.MediaSummary;
import com.pelnolor.afusekt.liveData.MovieData;
import com.pelnolor.afusekt.liveData.TvData;
import com.pelnolor.afusekt.tools.VideoDateBaseTool;

public final class DatabaseSaveDialogListener implements DialogInterface.OnClickListener {

    public final VideoListByDetailAdapter adapter;
    public final int position;
    public final Object data;
    public final Context context;

    public DatabaseSaveDialogListener(int position, Context context, VideoListByDetailAdapter adapter, Object data) {
        this.adapter = adapter;
        this.position = position;
        this.data = data;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The removal is signalled first and for any data type, so with null or unmatched data the
        // row animates away while nothing is deleted. notifyItemRemoved only announces the change;
        // the adapter's list must already lack that item.
        adapter.notifyItemRemoved(position);
        if (data instanceof MovieData) {
            VideoDateBaseTool.Companion.deleteMovie((MovieData) data, context);
        } else if (data instanceof TvData) {
            VideoDateBaseTool.Companion.deleteTv((TvData) data, context);
        } else if (data instanceof MediaSummary) {
            VideoDateBaseTool.Companion.deleteVideoForAll((MediaSummary) data, context);
        }
    }
}
