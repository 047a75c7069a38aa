/*
 * Click handler that opens VideoDetailView for one video, sending its id and the type taken from
 * the play-history record; both mode cases do the same thing.
 */
package com.pelnolor.afusekt.recyclerviewAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelnolor.afusekt.bean.PlayHistoryMiniData;
import com.pelnolor.afusekt.mainView.activity.VideoDetailView;

public final class VideoDetailClickListener implements View.OnClickListener {

    public final int mode;

    public final Context context;

    public final Integer videoId;

    public final PlayHistoryMiniData history;


    public VideoDetailClickListener(Context context, Integer videoId, PlayHistoryMiniData history, int mode) {
        this.mode = mode;
        this.context = context;
        this.videoId = videoId;
        this.history = history;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (mode) {
            case 0:
                intent = new Intent(context, VideoDetailView.class);
                // intValue unboxes videoId, so a null id throws NullPointerException on click.
                // history must also be non-null for getType on the next line.
                intent.putExtra("videoId", videoId.intValue());
                intent.putExtra("type", history.getType());
                context.startActivity(intent);
                break;
            default:
                intent = new Intent(context, VideoDetailView.class);
                intent.putExtra("videoId", videoId.intValue());
                intent.putExtra("type", history.getType());
                context.startActivity(intent);
                break;
        }
    }
}
