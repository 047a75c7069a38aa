/*
 * Applies a choice from the Plex library sort menu. The menu title is mapped to a Plex sort field,
 * which is saved per server and section. The sort order is then flipped or reset, saved under its
 * own key, and the stored field is passed to the callback. The field saved before this click is
 * read first, because the order logic needs to know whether the same field was picked again.
 * PlexAllView.defaultText holds the order shared between clicks.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R

class PlexSortMenuListener(val view:PlexAllView,val serverId:String,val sectionId:String,val callback: PlexAllViewCallback): PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // This must be read before any branch overwrites the key, since it is the previous field
        // used in the comparison below. It is "titleSort" when nothing is stored.
        val sortField = SpUtil.getInstance().getStringOrDefault(view.applicationContext,
            "all_video_sort_plex_" + serverId + "_" + sectionId,"titleSort")
        // Items are matched by their visible title against localized strings. A title that matches
        // no branch leaves both field and order unchanged, but the order is still saved and the
        // callback still fires.
        when (item.title) {
            view.getString(R.string.name_sort) -> {
                SpUtil.getInstance().putString2(
                    view.applicationContext,
                    "all_video_sort_plex_" + serverId + "_" + sectionId,
                    "titleSort"
                )
                // A new field always starts as "desc". Choosing the current field again alternates
                // between "desc" and "". For example, with titleSort stored and the order "desc",
                // choosing name sort sets "". Choosing it once more sets "desc". Choosing year at
                // that point sets "desc". Every branch below follows this rule.
                view.defaultText = if (view.defaultText == "desc" && sortField == "titleSort") ""
                else "desc"
            }

            view.getString(R.string.year) -> {
                SpUtil.getInstance().putString2(
                    view.applicationContext,
                    "all_video_sort_plex_" + serverId + "_" + sectionId,
                    "year"
                )
                view.defaultText = if (view.defaultText == "desc" && sortField == "year") ""
                else "desc"
            }

            view.getString(R.string.time_sort) -> {
                SpUtil.getInstance().putString2(
                    view.applicationContext,
                    "all_video_sort_plex_" + serverId + "_" + sectionId,
                    "originallyAvailableAt"
                )
                view.defaultText = if (view.defaultText == "desc" && sortField == "originallyAvailableAt") ""
                else "desc"
            }

            view.getString(R.string.film_critic_ratings)-> {
                SpUtil.getInstance().putString2(
                    view.applicationContext,
                    "all_video_sort_plex_" + serverId + "_" + sectionId,
                    "rating"
                )
                view.defaultText = if (view.defaultText == "desc" && sortField == "rating") ""
                else "desc"
            }

            view.getString(R.string.average_sort) -> {
                SpUtil.getInstance().putString2(
                    view.applicationContext,
                    "all_video_sort_plex_" + serverId + "_" + sectionId,
                    "userRating"
                )
                view.defaultText = if (view.defaultText == "desc" && sortField == "userRating") ""
                else "desc"
            }

            view.getString(R.string.parental_grading) -> {
                SpUtil.getInstance().putString2(
                    view.applicationContext,
                    "all_video_sort_plex_" + serverId + "_" + sectionId,
                    "contentRating"
                )
                view.defaultText = if (view.defaultText == "desc" && sortField == "contentRating") ""
                else "desc"
            }

            view.getString(R.string.add_date_to_the_last_episode) -> {
                SpUtil.getInstance().putString2(
                    view.applicationContext,
                    "all_video_sort_plex_" + serverId + "_" + sectionId,
                    "episode.addedAt"
                )
                view.defaultText = if (view.defaultText == "desc" && sortField == "episode.addedAt") ""
                else "desc"
            }

            view.getString(R.string.join_time_sort) -> {
                SpUtil.getInstance().putString2(
                    view.applicationContext,
                    "all_video_sort_plex_" + serverId + "_" + sectionId,
                    "addedAt"
                )
                view.defaultText = if (view.defaultText == "desc" && sortField == "addedAt") ""
                else "desc"
            }

            view.getString(R.string.play_date) -> {
                SpUtil.getInstance().putString2(
                    view.applicationContext,
                    "all_video_sort_plex_" + serverId + "_" + sectionId,
                    "lastViewedAt"
                )
                view.defaultText = if (view.defaultText == "desc" && sortField == "lastViewedAt") ""
                else "desc"
            }

            view.getString(R.string.played_times)-> {
                SpUtil.getInstance().putString2(
                    view.applicationContext,
                    "all_video_sort_plex_" + serverId + "_" + sectionId,
                    "viewOffset"
                )
                view.defaultText = if (view.defaultText == "desc" && sortField == "viewOffset") ""
                else "desc"
            }

            view.getString(R.string.random)->{
                SpUtil.getInstance().putString2(
                    view.applicationContext,
                    "all_video_sort_plex_" + serverId + "_" + sectionId,
                    "random"
                )
                view.defaultText = if (view.defaultText == "desc" && sortField == "random") ""
                else "desc"
            }
        }
        // The order is saved on every click, under a key separate from the field, using the same
        // server and section suffix.
        SpUtil.getInstance().putString2(
            view.applicationContext,
            "all_video_sort_order_plex_" + serverId + "_" + sectionId,
            view.defaultText
        )
        // The field is read back from preferences, not kept from the branch. If no branch matched,
        // this gives the previously stored field, or "titleSort".
        val id = SpUtil.getInstance().getStringOrDefault(view.applicationContext,"all_video_sort_plex_" + serverId + "_" + sectionId,"titleSort")
        callback.invoke(id)
        // Returning true tells the popup menu the click was handled.
        return true
    }
}
