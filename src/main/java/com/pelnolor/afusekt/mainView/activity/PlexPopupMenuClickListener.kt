/*
 * Handles a Plex detail popup choice: the entry titled with the localized other-player string runs
 * detail.playBtnSetCoroutine in lifecycleScope, and any other entry passes its title to
 * detail.goPlay.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.MenuItem
import android.widget.PopupMenu

import androidx.lifecycle.lifecycleScope

import com.pelnolor.afusekt.bean.plex.PlexBeanChildMetadata
import com.pelnolor.afusekt.bean.plex.PlexDetailMetadata
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusektv.R

import kotlinx.coroutines.launch

class PlexPopupMenuClickListener(private val detail: PlexVideoDetail,
                                 private val metadata: PlexDetailMetadata,
                                 private val videoSource: VideoSource,
                                 private val childMetadata: PlexBeanChildMetadata?
                                 ): PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        // Matching is by displayed title against the current locale's string; true marks every
        // click handled.
        if(menuItem.title==detail.getString(R.string.other_player)){
            detail.lifecycleScope.launch {
                detail.playBtnSetCoroutine(metadata,childMetadata, videoSource)
            }
        }else {
            detail.goPlay(metadata,videoSource,menuItem.title.toString(),childMetadata)
        }
        return true
    }
}
