/*
 * Fills the player's info box when a Plex episode in the list gains focus, but only while the
 * player_info_detail preference is on (default true). The poster is taken from the episode's
 * snapshot image, then its background image, then an empty path. It is loaded through the Plex
 * photo transcode URL built from the source path and server token, and the title and summary are
 * set beside it.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.view.View.VISIBLE
import com.pelnolor.afusekt.bean.plex.PlexBeanChildMetadata
import com.pelnolor.afusekt.interfacePack.OnItemClickListener
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusekt.tools.PlexServiceTools
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.setVisibility
import com.pelnolor.afusektv.R

internal class PlexEpisodeInfoListener(
    private val episodes: List<PlexBeanChildMetadata>,
    private val playView: PlayViewExo2,
    private val videoSource: VideoSource
) : OnItemClickListener {
    override fun onItemClick(index: Int) {
        // An index outside the list returns without touching the views.
        val episode = episodes.getOrNull(index) ?: return
        if (SpUtil.getInstance().getBoolean2(playView.applicationContext, playView.getString(R.string.player_info_detail), true)) {
            playView.binding.playViewOtherControl.videoInfoBox.setVisibility(VISIBLE)
            // The first snapshot image wins. If there is none, the first background is used. An
            // episode with neither passes an empty path to the URL builder.
            val photoPath = (episode.image.firstOrNull { it.type == "snapshot" }?.url
                ?: episode.image.firstOrNull { it.type == "background" }?.url ?: "")
            GlideUtils.load(playView.applicationContext,
                PlexServiceTools.buildPhotoTranscodeUrl(
                    videoSource.path,
                    photoPath,
                    PlexServiceTools.getServerToken(videoSource.token)
                ),
                playView.binding.playViewOtherControl.videoPoster)
            playView.binding.playViewOtherControl.videoTitle.text = episode.title
            // A null summary clears the overview instead of leaving the previous episode's text.
            playView.binding.playViewOtherControl.overview.text = episode.summary ?: ""
        }
    }
}
