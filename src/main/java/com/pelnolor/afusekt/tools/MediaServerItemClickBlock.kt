/*
 * Starts playback for one media item. It fetches playback info for the item, turns that into a
 * stream URL, and starts the player activity built from that URL on the given context.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.bean.EmbyMovieItem
import com.pelnolor.afusekt.liveData.VideoSource

class MediaServerItemClickBlock(private val source: VideoSource, private val serverId: String, private val item: EmbyMovieItem, private val context: Context) {
    private suspend fun call() {
        val playbackInfo = MediaServiceRequestTool.getPlayBackInfo(source.path,serverId,item.id,source.token,source.sourceType, false, true)
        val streamUrl = MediaServiceRequestTool.getEmbyPlayUrl(context,source.id,source.sourceType,item.id,source.path,serverId,source.token,0,playbackInfo)
        // When no stream URL can be resolved, the method returns without starting anything and
        // without telling the user.
        if(streamUrl != null) {
            val intent = MediaServiceRequestTool.buildPlayerIntent(source.id, source.path, serverId, source.token, "", "", item, source.sourceType, streamUrl, context, 0L, "", "", "", "EXO", null)!!
            context.startActivity(intent)
        }
    }
    suspend operator fun invoke() = call()
}
