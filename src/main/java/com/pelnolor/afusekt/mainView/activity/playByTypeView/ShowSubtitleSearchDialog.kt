/*
 * Pauses playback and opens the subtitle search dialog, passing addAssSubtitle as the callback for
 * a chosen subtitle. For server types other than emby, jellyfin and fnOs, the ids come from the
 * runtime type of currentItem. For those three, they come from the player's own imdbId, tmdbId,
 * seasonNumber and episodeNumber.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.tools.OpenSubtitleTools

internal suspend fun PlayViewExo2.showSubtitleSearchDialog() {
    player.pause()
    if(serverType!= "emby" && serverType != "jellyfin" && serverType!="fnOs") {
        // TvData supplies its imdbId, tvID, season and episode; MovieData supplies imdbId and
        // videoId with null season and episode.
        when(currentItem){
            is TvData ->{
                OpenSubtitleTools.showSubtitleDialog(
                    itemId,
                    (currentItem as TvData).imdbId,
                    (currentItem as TvData).tvID,
                    (currentItem as TvData).tvSeason,
                    (currentItem as TvData).tvEpisode,
                    this,
                    loadingDialog,
                    lifecycleScope,
                    ::addAssSubtitle
                )
            }
            is MovieData ->{
                OpenSubtitleTools.showSubtitleDialog(
                    itemId,
                    (currentItem as MovieData).imdbId,
                    (currentItem as MovieData).videoId,
                    null,
                    null,
                    this,
                    loadingDialog,
                    lifecycleScope,
                    ::addAssSubtitle
                )
            }

            // With no current item, playback stays paused and no dialog opens.
            null -> {

            }

            else -> {
                // Any other item type opens the dialog with empty ids and no season or episode.
                OpenSubtitleTools.showSubtitleDialog(
                    itemId,
                    "",
                    "",
                    null,
                    null,
                    this,
                    loadingDialog,
                    lifecycleScope,
                    ::addAssSubtitle
                )
            }
        }

    }else {
        if(itemType == "Episode") {
            // Episodes pass seasonNumber and episodeNumber in the season and episode slots.
            // Other items pass null.
            OpenSubtitleTools.showSubtitleDialog(itemId,imdbId, tmdbId,seasonNumber , episodeNumber,this, loadingDialog,lifecycleScope, ::addAssSubtitle)
        }else{
            OpenSubtitleTools.showSubtitleDialog(itemId,imdbId, tmdbId,null , null,this, loadingDialog,lifecycleScope, ::addAssSubtitle)
        }
    }
}
