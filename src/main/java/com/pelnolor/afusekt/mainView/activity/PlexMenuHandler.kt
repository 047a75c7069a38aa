/*
 * Routes three kinds of callbacks from Plex screens through one class, where first and second
 * change meaning for each callback. Chip changes on the search screen rerun fetchVideoList with a
 * type filter taken from the checked chip. Episode picks on the detail screen record the index,
 * bind the episode and close the sheet. The full-list toolbar's sort action builds a popup of sort
 * options, marks the stored one with a direction icon and passes picks to PlexSortMenuListener.
 * Each method casts activity, first and second to the types its screen supplies, so the handler
 * must be built with matching values.
 */
package com.pelnolor.afusekt.mainView.activity

import android.graphics.drawable.InsetDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.MenuItem
import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.plex.PlexBeanChildMetadata
import com.pelnolor.afusekt.components.CustomBottomSheetDialogFragment
import com.pelnolor.afusekt.interfacePack.TypeItemListener
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.recyclerviewAdapter.AllVideoAdapterPlex
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R
import com.google.android.material.chip.ChipGroup

// Shared listener for the Plex search chips, the episode picker and the sort menu of the full list.
class PlexMenuHandler(
    val activity: BaseActivity<*>,
    val first: Any,
    val second: Any,
) : Toolbar.OnMenuItemClickListener,
    ChipGroup.OnCheckedStateChangeListener,
    TypeItemListener<Any> {
    override fun onCheckedChanged(
        group: ChipGroup,
        checkedIds: List<Int>,
    ) {
        val activity = activity as PlexSearchView
        val videoSource = first as VideoSource
        val allVideoAdapterPlex = second as AllVideoAdapterPlex
        // Uses group.checkedChipId rather than checkedIds; with no chip checked, the else branch
        // searches movies, people and tv together.
        when (group.checkedChipId) {
            R.id.movie -> {
                activity.fetchVideoList(
                    videoSource,
                    activity.binding.searchEdit.text.toString(),
                    "movies",
                    allVideoAdapterPlex,
                )
            }

            R.id.show -> {
                activity.fetchVideoList(
                    videoSource,
                    activity.binding.searchEdit.text.toString(),
                    "tv",
                    allVideoAdapterPlex,
                )
            }

            R.id.actor -> {
                activity.fetchVideoList(
                    videoSource,
                    activity.binding.searchEdit.text.toString(),
                    "people",
                    allVideoAdapterPlex,
                )
            }

            else -> {
                activity.fetchVideoList(
                    videoSource,
                    activity.binding.searchEdit.text.toString(),
                    "movies,people,tv",
                    allVideoAdapterPlex,
                )
            }
        }
    }

    override fun onTypeItem(
        index: Int,
        item: Any,
        type: String?,
    ) {
        val activity = activity as PlexVideoDetail
        val videoSource = first as VideoSource
        val dialog = second as CustomBottomSheetDialogFragment
        // Items of other types are ignored and the dialog stays open.
        if (item is PlexBeanChildMetadata) {
            activity.run {
                selectedEpisodeIndex = index
                activity.bindEpisode(item, videoSource)
            }
            dialog.dismiss()
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val activity = activity as PlexAllView
        val sourceId = first as String
        val id = second as String
        // Items other than sort do nothing but are still reported as handled.
        when (item.itemId) {
            R.id.sort -> {
                // PlexAllViewCallback with kind 0 is handed to PlexSortMenuListener along with the
                // pick.
                val callback =
                    PlexAllViewCallback(
                        activity,
                        0
                    )
                val popupMenu =
                    PopupMenu(
                        activity,
                        activity.binding.topAppBar,
                        Gravity.END,
                        R.style.CustomPopupMenu,
                        R.style.CustomPopupMenu,
                    )
                SupportMenuInflater(
                    activity
                ).inflate(R.menu.empty_menus, popupMenu.menu)
                (popupMenu.menu as MenuBuilder).apply {
                    // setOptionalIconsVisible lets the popup draw item icons, which carry the sort
                    // direction marker.
                    setOptionalIconsVisible(true)
                    // All entries share id 0 and order 0, so they keep insertion order and are
                    // told apart by position, not itemId. This order must match the oldSortId
                    // mapping below.
                    add(0, 0, 0, activity.getString(R.string.name_sort))
                    add(0, 0, 0, activity.getString(R.string.year))
                    add(0, 0, 0, activity.getString(R.string.time_sort))
                    add(0, 0, 0, activity.getString(R.string.film_critic_ratings))
                    add(0, 0, 0, activity.getString(R.string.average_sort))
                    add(0, 0, 0, activity.getString(R.string.parental_grading))
                    add(0, 0, 0, activity.getString(R.string.add_date_to_the_last_episode))
                    add(0, 0, 0, activity.getString(R.string.join_time_sort))
                    add(0, 0, 0, activity.getString(R.string.play_date))
                    add(0, 0, 0, activity.getString(R.string.random))
                    // The stored sort is keyed by both the library id and the source id, and
                    // defaults to titleSort.
                    val oldSort = SpUtil.getInstance().getStringOrDefault(activity.applicationContext, "all_video_sort_plex_${id}_$sourceId", "titleSort")
                    // Maps the stored field to its entry position; for example, "year" gives 1,
                    // the second entry, and an unknown value falls back to 0, name sort.
                    val oldSortId =
                        when (oldSort) {
                            "titleSort" -> 0
                            "year" -> 1
                            "originallyAvailableAt" -> 2
                            "rating" -> 3
                            "userRating" -> 4
                            "contentRating" -> 5
                            "episode.addedAt" -> 6
                            "addedAt" -> 7
                            "lastViewedAt" -> 8
                            "random" -> 9
                            else -> 0
                        }
                    visibleItems.forEach {
                        val it = it as MenuItemImpl
                        // Positions come from the order of visibleItems. The matching entry gets
                        // expand_more when defaultText is "desc" and expand_less otherwise.
                        if (visibleItems.indexOf(it) == oldSortId) {
                            it.setIcon(if (activity.defaultText == "desc") R.drawable.expand_more else R.drawable.expand_less)
                        }
                        // 4 dp converted to pixels with the screen density, for example 8 px at
                        // density 2.0.
                        val leftRightMarginPx =
                            TypedValue
                                .applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    4f,
                                    activity.resources.displayMetrics,
                                ).toInt()
                        // Only items that have an icon are wrapped; the inset adds horizontal
                        // space around the icon without changing its vertical size.
                        if (it.icon != null) {
                            it.setIcon(
                                InsetDrawable(
                                    it.icon,
                                    leftRightMarginPx,
                                    0,
                                    leftRightMarginPx,
                                    0,
                                ),
                            )
                        }
                    }
                }
                // The listener receives the same id and sourceId used to build the stored sort
                // key.
                popupMenu.setOnMenuItemClickListener(PlexSortMenuListener(activity, id, sourceId, callback))
                popupMenu.show()
            }
        }
        return true
    }
}
