/*
 * Dialog button handler that deletes one stored record through VideoDateBaseTool, choosing the
 * delete call by mode and by the type of data. Mode 0 checks the runtime type of data and routes
 * movie data, full or mini TV data, and either media summary type to the matching delete. Modes 1
 * and 2 and the default cast data straight to a movie, a TV record or a media summary. The pressed
 * button (which) is not checked, so the delete runs for whatever button this listener is attached
 * to.
 */
package com.pelnolor.afusekt.recyclerviewAdapter;

import android.content.Context;
import android.content.DialogInterface;

import com.pelnolor.afusekt.bean.MediaSummary;
import com.pelnolor.afusekt.bean.MediaSummaryWithVideoSource;
import com.pelnolor.afusekt.bean.MovieAllData;
import com.pelnolor.afusekt.bean.TvAllData;
import com.pelnolor.afusekt.bean.TvAllMiniData;
import com.pelnolor.afusekt.tools.VideoDateBaseTool;

public final class DatabaseRemoveDialogListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final Object data;
    public final Context context;

    public DatabaseRemoveDialogListener(int mode, Context context, Object data) {
        this.mode = mode;
        this.data = data;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                Object obj = data;
                // Each branch returns at once, so at most one delete runs per click.
                if (obj instanceof MovieAllData) {
                    VideoDateBaseTool.Companion.deleteMovie((MovieAllData) obj, context);
                    return;
                } else if (obj instanceof TvAllData) {
                    VideoDateBaseTool.Companion.deleteTv((TvAllData) obj, context);
                    return;
                } else if (obj instanceof TvAllMiniData) {
                    VideoDateBaseTool.Companion.deleteTv((TvAllMiniData) obj, context);
                    return;
                } else if (obj instanceof MediaSummary) {
                    VideoDateBaseTool.Companion.deleteVideoForAll((MediaSummary) obj, context);
                    return;
                } else if (obj instanceof MediaSummaryWithVideoSource) {
                    VideoDateBaseTool.Companion.deleteVideoForAll((MediaSummaryWithVideoSource) obj, context);
                    return;
                } else {
                    // Any other type, and null, falls through here and nothing is deleted.
                    return;
                }
            case 1:
                // Unlike mode 0 there is no type check: data of another class throws
                // ClassCastException, and a null data is passed on as null.
                VideoDateBaseTool.Companion.deleteMovie((MovieAllData) data, context);
                return;
            case 2:
                VideoDateBaseTool.Companion.deleteTv((TvAllData) data, context);
                return;
            default:
                VideoDateBaseTool.Companion.deleteVideoForAll((MediaSummary) data, context);
                return;
        }
    }
}
