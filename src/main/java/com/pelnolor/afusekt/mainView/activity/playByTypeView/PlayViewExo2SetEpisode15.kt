/*
 * Fills the player's info panel with the title, overview, poster and actors of the episode at the
 * given position. Nothing happens for a position outside the list, or when the player-info
 * preference is off; that preference defaults to on.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.view.View
import com.pelnolor.afusekt.interfacePack.OnItemClickListener
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusekt.tools.PlayTools
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.setVisibility as setViewVisibility
import com.pelnolor.afusektv.R

class PlayViewExo2SetEpisode15(
    private val owner: PlayViewExo2,
    private val episodes: ArrayList<TvData>
) : OnItemClickListener {
    override fun onItemClick(position: Int) {
        val item = episodes.getOrNull(position) ?: return
        if (SpUtil.getInstance().getBoolean2(owner.applicationContext, owner.getString(R.string.player_info_detail), true)) {
            val control = owner.binding.playViewOtherControl
            control.videoInfoBox.setViewVisibility(View.VISIBLE)
            control.videoTitle.text = item.tvEpisodeName
            // Show-level values are the fallback when the episode has none: overview here, and
            // backdropPath for the poster.
            control.overview.text = item.tvEpisodeOverview.ifEmpty { item.overview }
            GlideUtils.load(
                owner.applicationContext,
                Api.buildImageUrl(6, item.tvEpisodePosterPath.ifEmpty { item.backdropPath }, null),
                control.videoPoster
            )
            // With an empty actor list, setupActor is not called, so the actor view keeps whatever
            // it showed before.
            if (item.actor.isNotEmpty()) {
                PlayTools.getInstance().setupActor(owner.applicationContext, control.actor, item.actor)
            }
        }
    }
}
