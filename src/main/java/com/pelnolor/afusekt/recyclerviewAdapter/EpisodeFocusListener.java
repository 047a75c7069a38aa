/*
 * Focus handler shared by five episode and tab list adapters, with kind choosing which adapter and
 * view holder types the two stored objects are cast to. When an item gains focus, its card stroke
 * or divider is updated. Kinds 0 to 3 also scale the view to 1.1 over 200 ms, and kinds 0 and 1
 * scroll the horizontal list so the position is centered. When focus leaves, the stroke is cleared
 * or restored and the scale returns to 1.0. The position and objects are captured at bind time, so
 * each listener belongs to one bound item.
 */
package com.pelnolor.afusekt.recyclerviewAdapter;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnolor.afusekt.components.HorizontalRecyclerView;
import com.pelnolor.afusektv.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.color.MaterialColors;

public final class EpisodeFocusListener implements View.OnFocusChangeListener {
    /**
     * Selects the branch in onFocusChange: values 0 to 3 map to specific episode adapters, and any
     * other value maps to TabAdapter.
     */
    public final int kind;
    public final Object first;
    /**
     * Adapter position captured at bind time; it is compared with the adapter's selected position
     * and used as the scroll target.
     */
    public final int position;
    public final Object second;

    /**
     * Stores the adapter in first and the holder in second. Kinds 2 and 3 and the TabAdapter
     * default read first as the adapter, so they must come through this constructor.
     */
    public EpisodeFocusListener(RecyclerView.Adapter adapter, int position, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.first = adapter;
        this.position = position;
        this.second = holder;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0: {
                // Kinds 0 and 1 read first as the holder, so they must be built with the
                // holder-first constructor; built any other way, this cast throws
                // ClassCastException.
                EmbyPlayerEpisodeAdapter.ViewHolder viewHolder = (EmbyPlayerEpisodeAdapter.ViewHolder) this.first;
                EmbyPlayerEpisodeAdapter embyPlayerEpisodeAdapter = (EmbyPlayerEpisodeAdapter) this.second;
                if (hasFocus) {
                    viewHolder.selectStatusCard.setStrokeColor(Color.WHITE);
                    // Grows the item from 1.0 to 1.1 on both axes over 200 ms; the focus-loss
                    // branch runs the reverse, so the view ends at its normal size.
                    com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleX", new float[]{1.0f, 1.1f}, 200);
                    com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleY", new float[]{1.0f, 1.1f}, 200);
                    HorizontalRecyclerView horizontalRecyclerView = embyPlayerEpisodeAdapter.horizontalRecyclerView;
                    // A null list reference skips the centering scroll but keeps the styling.
                    if (horizontalRecyclerView != null) {
                        horizontalRecyclerView.scrollToCenterX(this.position);
                    }
                    return;
                }
                viewHolder.selectStatusCard.setStrokeColor(Color.TRANSPARENT);
                com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleX", new float[]{1.1f, 1.0f}, 200);
                com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleY", new float[]{1.1f, 1.0f}, 200);
                return;
            }
            case 1: {
                // Same handling as kind 0, here for EpisodeAdapterForPlayView, reaching the card
                // and the list through getters instead of fields.
                EpisodeAdapterForPlayView.ViewHolder viewHolder = (EpisodeAdapterForPlayView.ViewHolder) this.first;
                EpisodeAdapterForPlayView episodeAdapterForPlayView = (EpisodeAdapterForPlayView) this.second;
                if (hasFocus) {
                    viewHolder.getSelectStatus().setStrokeColor(Color.WHITE);
                    com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleX", new float[]{1.0f, 1.1f}, 200);
                    com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleY", new float[]{1.0f, 1.1f}, 200);
                    HorizontalRecyclerView recyclerView = episodeAdapterForPlayView.getRecyclerView();
                    if (recyclerView != null) {
                        recyclerView.scrollToCenterX(this.position);
                    }
                    return;
                }
                viewHolder.getSelectStatus().setStrokeColor(Color.TRANSPARENT);
                com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleX", new float[]{1.1f, 1.0f}, 200);
                com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleY", new float[]{1.1f, 1.0f}, 200);
                return;
            }
            case 2: {
                PlexPagingEpisodeAdapter plexPagingEpisodeAdapter = (PlexPagingEpisodeAdapter) this.first;
                PlexPagingEpisodeAdapter.ViewHolderGrid viewHolderGrid = (PlexPagingEpisodeAdapter.ViewHolderGrid) this.second;
                if (hasFocus) {
                    // The selected episode keeps the theme's colorPrimary stroke whether or not it
                    // has focus. Focus therefore changes only the stroke of other items: white
                    // while focused, transparent otherwise.
                    if (plexPagingEpisodeAdapter.selectedPosition == this.position) {
                        MaterialCardView epNumberBox = viewHolderGrid.binding.epNumberBox;
                        // MaterialColors.getColor resolves colorPrimary from the card's own
                        // context, so the color follows the theme the card was inflated with.
                        epNumberBox.setStrokeColor(MaterialColors.getColor(epNumberBox, R.attr.colorPrimary));
                    } else {
                        viewHolderGrid.binding.epNumberBox.setStrokeColor(Color.WHITE);
                    }
                    com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleX", new float[]{1.0f, 1.1f}, 200);
                    com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleY", new float[]{1.0f, 1.1f}, 200);
                    return;
                } else if (plexPagingEpisodeAdapter.selectedPosition == this.position) {
                    MaterialCardView epNumberBox = viewHolderGrid.binding.epNumberBox;
                    epNumberBox.setStrokeColor(MaterialColors.getColor(epNumberBox, R.attr.colorPrimary));
                } else {
                    viewHolderGrid.binding.epNumberBox.setStrokeColor(Color.TRANSPARENT);
                }
                com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleX", new float[]{1.1f, 1.0f}, 200);
                com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleY", new float[]{1.1f, 1.0f}, 200);
                return;
            }
            case 3: {
                PlexPlayerEpisodeAdapter plexPlayerEpisodeAdapter = (PlexPlayerEpisodeAdapter) this.first;
                PlexPlayerEpisodeAdapter.ViewHolder plexPlayerEpisodeAdapterViewHolder = (PlexPlayerEpisodeAdapter.ViewHolder) this.second;
                if (hasFocus) {
                    // Works like kind 2, but the selected item's title view is also set selected
                    // and the titles of other items are deselected, on both focus gain and loss.
                    if (plexPlayerEpisodeAdapter.selectedPosition == this.position) {
                        MaterialCardView selectCard = plexPlayerEpisodeAdapterViewHolder.selectCard;
                        selectCard.setStrokeColor(MaterialColors.getColor(selectCard, R.attr.colorPrimary));
                        plexPlayerEpisodeAdapterViewHolder.titleView.setSelected(true);
                    } else {
                        plexPlayerEpisodeAdapterViewHolder.titleView.setSelected(false);
                        plexPlayerEpisodeAdapterViewHolder.selectCard.setStrokeColor(Color.WHITE);
                    }
                    com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleX", new float[]{1.0f, 1.1f}, 200);
                    com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleY", new float[]{1.0f, 1.1f}, 200);
                    return;
                }
                if (plexPlayerEpisodeAdapter.selectedPosition == this.position) {
                    MaterialCardView selectCard = plexPlayerEpisodeAdapterViewHolder.selectCard;
                    selectCard.setStrokeColor(MaterialColors.getColor(selectCard, R.attr.colorPrimary));
                    plexPlayerEpisodeAdapterViewHolder.titleView.setSelected(true);
                } else {
                    plexPlayerEpisodeAdapterViewHolder.titleView.setSelected(false);
                    plexPlayerEpisodeAdapterViewHolder.selectCard.setStrokeColor(Color.TRANSPARENT);
                }
                com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleX", new float[]{1.1f, 1.0f}, 200);
                com.pelnolor.afusekt.tools.ActivityUtils.animate(view, "scaleY", new float[]{1.1f, 1.0f}, 200);
                return;
            }
            default: {
                // The TabAdapter branch changes only the divider's visibility and runs no scale
                // animation.
                TabAdapter tabAdapter = (TabAdapter) this.first;
                TabAdapter.ViewHolder tabAdapterViewHolder = (TabAdapter.ViewHolder) this.second;
                if (hasFocus) {
                    // The divider shows only for a focused tab that is not the selected one.
                    if (tabAdapter.getSelectedPosition() != this.position) {
                        tabAdapterViewHolder.getBinding().divider.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        tabAdapterViewHolder.getBinding().divider.setVisibility(View.GONE);
                        return;
                    }
                }
                // Losing focus hides the divider for every tab, selected or not.
                tabAdapterViewHolder.getBinding().divider.setVisibility(View.GONE);
                return;
            }
        }
    }

    /**
     * Stores the holder in first and the adapter in second, the layout kinds 0 and 1 expect.
     */
    public EpisodeFocusListener(RecyclerView.ViewHolder holder, RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.first = holder;
        this.second = adapter;
        this.position = position;
    }
}
