/*
 * Click handler for a video list row that opens the AllVideoView screen, sending a localized title
 * under "msg" and the fixed value "all" under "msg2". Mode 0 sends the all-movie title, and any
 * other mode sends the all-show title. Both branches take their context from the holder's item
 * view, so the holder must still be bound to a view when the click arrives.
 */
package com.pelnolor.afusekt.recyclerviewAdapter;

import android.content.Intent;
import android.view.View;

import com.pelnolor.afusekt.mainView.activity.AllVideoView;
import com.pelnolor.afusektv.R;

public final class AllVideoViewClickListener implements View.OnClickListener {
    public final int mode;
    public final VideoListAdapterDiff.ViewHolderVideo holder;

    public AllVideoViewClickListener(VideoListAdapterDiff.ViewHolderVideo holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                VideoListAdapterDiff.ViewHolderVideo holder = this.holder;
                Intent intent = new Intent(holder.itemView.getContext(), AllVideoView.class);
                View itemView = holder.itemView;
                // The title is read from string resources at click time, so it follows the locale
                // in effect then.
                intent.putExtra("msg", itemView.getContext().getString(R.string.all_movie));
                intent.putExtra("msg2", "all");
                itemView.getContext().startActivity(intent);
                break;

            default:
                VideoListAdapterDiff.ViewHolderVideo holder2 = this.holder;
                Intent intent2 = new Intent(holder2.itemView.getContext(), AllVideoView.class);
                View itemView2 = holder2.itemView;
                // Same as mode 0 except for the title resource.
                intent2.putExtra("msg", itemView2.getContext().getString(R.string.all_show));
                intent2.putExtra("msg2", "all");
                itemView2.getContext().startActivity(intent2);
                break;
        }
    }
}
