/*
 * Shared focus handler for several episode and season lists: variant picks the adapter, holder and
 * data types that the three Object targets are cast to. On gaining focus, most branches outline
 * the card in white and scale it to 1.1x, then report the position to the owning screen through a
 * callback, a scroll or an activity method. On losing focus they scale back and clear the outline,
 * or keep it in the primary color when the row is the selected one. Variant 0 also moves the Emby
 * adapter's selectedPosition, and the default branch sets the season adapter's selected index, so
 * the focus listeners of one list share those adapter fields.
 */
package com.pelnolor.afusekt.recyclerviewAdapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem;
import com.pelnolor.afusekt.bean.TvDetailData;
import com.pelnolor.afusekt.bean.fn.FnEpisodeData;
import com.pelnolor.afusekt.bean.plex.PlexBeanChildMetadata;
import com.pelnolor.afusekt.components.HorizontalRecyclerView;
import com.pelnolor.afusekt.databinding.ItemVideoBinding;
import com.pelnolor.afusekt.mainView.activity.ActivityCallbackHandler;
import com.pelnolor.afusekt.mainView.activity.ActivityMenuItemHandler;
import com.pelnolor.afusekt.mainView.activity.PlexVideoDetailSeasonItemClickListener;
import com.pelnolor.afusekt.mainView.activity.fnView.FnVideoDetail;
import com.pelnolor.afusektv.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.color.MaterialColors;

public final class EpisodeFocusListener2 implements View.OnFocusChangeListener {
    /**
     * Chooses the branch in onFocusChange, and so the runtime types expected in the three targets;
     * any value other than 0 to 3 takes the default season branch. If a target does not match the
     * chosen branch, the cast throws ClassCastException on the first focus change, not at
     * construction.
     */
    public final int variant;
    public final Object firstTarget;
    public final Object secondTarget;
    /**
     * The row position this listener was built for; it is compared with the adapter's selection
     * and passed to the callbacks.
     */
    public final int position;
    public final Object thirdTarget;

    /**
     * This constructor takes position first and mode second, and it must be given the targets in
     * the order the chosen branch casts them: 0 is holder, EmbyEpisodeAdapter, item; 2 is holder,
     * FnEpisodeAdapter, data; the default is PlexSeasonListAdapter, metadata, season holder.
     */
    public EpisodeFocusListener2(int position, int mode, Object firstTarget, Object secondTarget, Object thirdTarget) {
        this.variant = mode;
        this.firstTarget = firstTarget;
        this.secondTarget = secondTarget;
        this.position = position;
        this.thirdTarget = thirdTarget;
    }

    /**
     * Fixes variant 1, with the holder as firstTarget, EpisodeAdapter as secondTarget and
     * TvDetailData as thirdTarget.
     */
    public EpisodeFocusListener2(RecyclerView.ViewHolder viewHolder, EpisodeAdapter episodeAdapter, TvDetailData tvDetailData, int position) {
        this.variant = 1;
        this.firstTarget = viewHolder;
        this.secondTarget = episodeAdapter;
        this.thirdTarget = tvDetailData;
        this.position = position;
    }

    /**
     * Fixes variant 3; unlike the other layouts, here the adapter is firstTarget and the holder is
     * secondTarget.
     */
    public EpisodeFocusListener2(PlexEpisodeAdapter plexEpisodeAdapter, int position, PlexEpisodeAdapter.ViewHolder viewHolder, PlexBeanChildMetadata plexBeanChildMetadata) {
        this.variant = 3;
        this.firstTarget = plexEpisodeAdapter;
        this.position = position;
        this.secondTarget = viewHolder;
        this.thirdTarget = plexBeanChildMetadata;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.variant) {
            case 0:
                EmbyEpisodeAdapter.ViewHolder viewHolder = (EmbyEpisodeAdapter.ViewHolder) this.firstTarget;
                MaterialCardView materialCardView = viewHolder.selectBox;
                EmbyTvEpBeanItem embyTvEpBeanItem = (EmbyTvEpBeanItem) this.thirdTarget;
                EmbyEpisodeAdapter embyEpisodeAdapter = (EmbyEpisodeAdapter) this.secondTarget;
                int i = this.position;
                // Gaining focus gives a white outline whether or not this row was already
                // selected, because the selection moves to this row on the next lines anyway.
                if (hasFocus) {
                    materialCardView.setStrokeColor(Color.WHITE);
                    // Each axis is animated from 1.0 to 1.1 over 200 ms; the loss branch passes
                    // 1.1 to 1.0 with the same duration.
                    com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleX", new float[]{1.0f, 1.1f}, 200L);
                    com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleY", new float[]{1.0f, 1.1f}, 200L);
                    // The old value is read before the overwrite so the old row can still be
                    // found. Example: moving from 2 to 5 stores 5 and then looks up holder 2 to
                    // clear its outline.
                    int previous = embyEpisodeAdapter.selectedPosition;
                    embyEpisodeAdapter.selectedPosition = i;
                    // Nothing is looked up when the same row regains focus or when the item view
                    // is not attached to a RecyclerView.
                    if (previous != i && viewHolder.itemView.getParent() instanceof RecyclerView) {
                        // findViewHolderForAdapterPosition returns null for a row that is
                        // off-screen or recycled, and the instanceof check below then skips it.
                        RecyclerView.ViewHolder previousHolder = ((RecyclerView) viewHolder.itemView.getParent()).findViewHolderForAdapterPosition(previous);
                        if (previousHolder instanceof EmbyEpisodeAdapter.ViewHolder) {
                            ((EmbyEpisodeAdapter.ViewHolder) previousHolder).selectBox.setStrokeColor(Color.TRANSPARENT);
                        }
                    }
                    // The callback is optional; without one, a focus change only updates the
                    // visuals.
                    ActivityCallbackHandler activityCallbackHandler = embyEpisodeAdapter.clickListener;
                    if (activityCallbackHandler != null) {
                        activityCallbackHandler.onTypeItem(i, embyTvEpBeanItem, "setEpViewData");
                        return;
                    }
                    return;
                }
                // On loss, the selected row keeps a primary-colored outline. When focus moves to
                // another row of this adapter, that row's gain branch moves selectedPosition and
                // clears this outline, so only focus leaving the list leaves the marker in place.
                if (embyEpisodeAdapter.selectedPosition == i) {
                    materialCardView.setStrokeColor(MaterialColors.getColor(materialCardView, R.attr.colorPrimary));
                } else {
                    materialCardView.setStrokeColor(Color.TRANSPARENT);
                }
                com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleX", new float[]{1.1f, 1.0f}, 200L);
                com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleY", new float[]{1.1f, 1.0f}, 200L);
                return;
            case 1:
                EpisodeAdapter.ViewHolder viewHolder2 = (EpisodeAdapter.ViewHolder) this.firstTarget;
                EpisodeAdapter episodeAdapter = (EpisodeAdapter) this.secondTarget;
                TvDetailData tvDetailData = (TvDetailData) this.thirdTarget;
                int i2 = this.position;
                // Variant 1 keeps no selection: the outline is white while focused and transparent
                // otherwise.
                if (hasFocus) {
                    viewHolder2.getSelectStatusCard().setStrokeColor(Color.WHITE);
                    com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleX", new float[]{1.0f, 1.1f}, 200L);
                    com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleY", new float[]{1.0f, 1.1f}, 200L);
                    // A null TvDealCallback leaves only the visual change.
                    EpisodeAdapter.TvDealCallback tvDealCallback = episodeAdapter.getTvDealCallback();
                    if (tvDealCallback != null) {
                        tvDealCallback.onCarouselItem(i2, tvDetailData);
                        return;
                    }
                    return;
                }
                viewHolder2.getSelectStatusCard().setStrokeColor(Color.TRANSPARENT);
                com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleX", new float[]{1.1f, 1.0f}, 200L);
                com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleY", new float[]{1.1f, 1.0f}, 200L);
                return;
            case 2:
                FnEpisodeAdapter.ViewHolder viewHolder3 = (FnEpisodeAdapter.ViewHolder) this.firstTarget;
                FnEpisodeAdapter fnEpisodeAdapter = (FnEpisodeAdapter) this.secondTarget;
                FnEpisodeData fnEpisodeData = (FnEpisodeData) this.thirdTarget;
                int i3 = this.position;
                if (hasFocus) {
                    viewHolder3.selectStatusCard.setStrokeColor(Color.WHITE);
                    com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleX", new float[]{1.0f, 1.1f}, 200L);
                    com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleY", new float[]{1.0f, 1.1f}, 200L);
                    // Centers the focused episode horizontally when the adapter holds a list; a
                    // null recyclerView skips the scroll but not the activity update.
                    HorizontalRecyclerView horizontalRecyclerView = fnEpisodeAdapter.recyclerView;
                    if (horizontalRecyclerView != null) {
                        horizontalRecyclerView.scrollToCenterX(i3);
                    }
                    Activity activity = fnEpisodeAdapter.activity;
                    // Only an FnVideoDetail host receives the episode, together with the adapter's
                    // domain and token; any other activity gets only the visual change.
                    if (activity instanceof FnVideoDetail) {
                        ((FnVideoDetail) activity).setEpisodeViewData(i3, fnEpisodeAdapter, fnEpisodeData, fnEpisodeAdapter.domain, fnEpisodeAdapter.token, false);
                        return;
                    }
                    return;
                }
                viewHolder3.selectStatusCard.setStrokeColor(Color.TRANSPARENT);
                com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleX", new float[]{1.1f, 1.0f}, 200L);
                com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleY", new float[]{1.1f, 1.0f}, 200L);
                return;
            case 3:
                PlexEpisodeAdapter plexEpisodeAdapter = (PlexEpisodeAdapter) this.firstTarget;
                int i4 = this.position;
                PlexEpisodeAdapter.ViewHolder viewHolder4 = (PlexEpisodeAdapter.ViewHolder) this.secondTarget;
                TextView textView = viewHolder4.getTitleView();
                MaterialCardView materialCardView2 = viewHolder4.getSelectCard();
                PlexBeanChildMetadata plexBeanChildMetadata = (PlexBeanChildMetadata) this.thirdTarget;
                // The selected row stays primary-colored even while focused, so focus on it does
                // not turn the outline white; the title's selected state follows the same test.
                // Unlike variant 0, this branch never changes the adapter's selected position.
                if (hasFocus) {
                    if (plexEpisodeAdapter.getSelectedPosition() == i4) {
                        materialCardView2.setStrokeColor(MaterialColors.getColor(materialCardView2, R.attr.colorPrimary));
                        textView.setSelected(true);
                    } else {
                        textView.setSelected(false);
                        materialCardView2.setStrokeColor(Color.WHITE);
                    }
                    com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleX", new float[]{1.0f, 1.1f}, 200L);
                    com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleY", new float[]{1.0f, 1.1f}, 200L);
                    ActivityMenuItemHandler activityMenuItemHandler = plexEpisodeAdapter.getListener();
                    if (activityMenuItemHandler != null) {
                        activityMenuItemHandler.onTypeItem(i4, plexBeanChildMetadata, "setEpViewData");
                        return;
                    }
                    return;
                }
                // Loss mirrors gain, except that an unselected row goes transparent instead of
                // white.
                if (plexEpisodeAdapter.getSelectedPosition() == i4) {
                    materialCardView2.setStrokeColor(MaterialColors.getColor(materialCardView2, R.attr.colorPrimary));
                    textView.setSelected(true);
                } else {
                    textView.setSelected(false);
                    materialCardView2.setStrokeColor(Color.TRANSPARENT);
                }
                com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleX", new float[]{1.1f, 1.0f}, 200L);
                com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleY", new float[]{1.1f, 1.0f}, 200L);
                return;
            default:
                PlexSeasonListAdapter plexSeasonListAdapter = (PlexSeasonListAdapter) this.firstTarget;
                int i5 = this.position;
                PlexBeanChildMetadata plexBeanChildMetadata2 = (PlexBeanChildMetadata) this.secondTarget;
                ItemVideoBinding itemVideoBinding = ((PlexSeasonListAdapter.ViewHolderMediaServerSeason) this.thirdTarget).getBinding();
                // The season is selected by its metadata index, not by the list position, while
                // the listener receives the list position. Example: a row at position 0 whose
                // metadata index is 1 sets selected index 1 and calls onItemClick(0).
                if (hasFocus) {
                    int index = plexBeanChildMetadata2.getIndex();
                    plexSeasonListAdapter.setSelectedIndex(index);
                    PlexVideoDetailSeasonItemClickListener seasonItemClickListener = plexSeasonListAdapter.getSeasonListener();
                    if (seasonItemClickListener != null) {
                        seasonItemClickListener.onItemClick(i5);
                    }
                    // Width goes from 0 to 4 on gain and back to 0 on loss, so the white outline
                    // exists only on the focused season card.
                    itemVideoBinding.imageBox.setStrokeWidth(4);
                    itemVideoBinding.imageBox.setStrokeColor(Color.WHITE);
                    com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleX", new float[]{1.0f, 1.1f}, 200L);
                    com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleY", new float[]{1.0f, 1.1f}, 200L);
                    return;
                }
                com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleX", new float[]{1.1f, 1.0f}, 200L);
                com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleY", new float[]{1.1f, 1.0f}, 200L);
                itemVideoBinding.imageBox.setStrokeWidth(0);
                itemVideoBinding.imageBox.setStrokeColor(Color.TRANSPARENT);
                return;
        }
    }
}
