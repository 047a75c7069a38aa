/*
 * Starts playback of a chosen episode in the player activity that hosts the adapter. playerType
 * decides which activity class adapter.activity is cast to and which of its methods receives the
 * episode.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.View
import com.pelnolor.afusekt.bean.fn.FnEpisodeData
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewExo2
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewMpv
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewVlc

class FnEpisodeClickListener: View.OnClickListener {

    private lateinit var episode:FnEpisodeData
    private lateinit var adapter : FnEpisodeAdapter
    /**
     * Starts at 2, which falls into the Exo branch, but the only constructor always overwrites it.
     */
    private var playerType = 2

    //playerType 0 mpv 1 vlc 其他 exo
    constructor(adapter: FnEpisodeAdapter, episode: FnEpisodeData,play_video_detail_player:Int){
        this.episode = episode
        this.adapter = adapter
        this.playerType = play_video_detail_player
    }

    override fun onClick(v: View) {
        // The cast must match the real host activity; for example, playerType 1 while
        // adapter.activity is a PlayViewExo2 throws ClassCastException on click.
        when(playerType){
            0 ->{
                (adapter.activity as PlayViewMpv).playNextFnEpisode(episode)
            }
            1 ->{
                (adapter.activity as PlayViewVlc).nextEpisodeFn(episode)
            }
            else ->{
                (adapter.activity as PlayViewExo2).nextEpisode(episode)
            }
        }
    }


}
