/*
 * Builds a popup anchored at the long-pressed view with four player entries: three fixed names and
 * a localised "other player" label. The choice goes to a PlexPopupMenuClickListener that carries
 * the same detail activity, metadata, source and child metadata.
 */
package com.pelnolor.afusekt.mainView.activity;

import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.pelnolor.afusekt.bean.plex.PlexBeanChildMetadata;
import com.pelnolor.afusekt.bean.plex.PlexDetailMetadata;
import com.pelnolor.afusekt.liveData.VideoSource;
import com.pelnolor.afusektv.R;

// Offers a choice of player on long click.
public final class PlexVideoLongClickListener implements View.OnLongClickListener {
    public final PlexBeanChildMetadata childMetadata;
    public final PlexVideoDetail detail;
    public final PlexDetailMetadata metadata;
    public final VideoSource source;

    public PlexVideoLongClickListener(PlexVideoDetail plexVideoDetail, PlexDetailMetadata plexDetailMetadata, VideoSource videoSource, PlexBeanChildMetadata plexBeanChildMetadata) {
        this.detail = plexVideoDetail;
        this.metadata = plexDetailMetadata;
        this.source = videoSource;
        this.childMetadata = plexBeanChildMetadata;
    }

    @Override
    public final boolean onLongClick(View view) {
        PlexVideoDetail plexVideoDetail = this.detail;
        // The activity serves as the menu's context; with no gravity the menu sits at the anchor's
        // default position.
        PopupMenu popupMenu = new PopupMenu(plexVideoDetail, view, Gravity.NO_GRAVITY);
        Menu menu = popupMenu.getMenu();
        menu.add("MPV");
        menu.add("VLC");
        menu.add("EXO");
        menu.add(plexVideoDetail.getString(R.string.other_player));
        popupMenu.setOnMenuItemClickListener(new PlexPopupMenuClickListener(plexVideoDetail, this.metadata, this.source, this.childMetadata));
        popupMenu.show();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
