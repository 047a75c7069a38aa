package com.pelnolor.afusekt.tools

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.pelnolor.afusekt.bean.SubtitleBean
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusektv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Reports the same-path subtitle at once, then loads it in the background.
 */
class SamePathSubtitleAction(private val dialog:AlertDialog?, private val onSelected: (Int, String) -> Unit, private val subtitle: SubtitleBean, private val context: Context, private val path:String, private val videoSource: VideoSource, private val traktManager:PlayerTraktManager, private val trackData:PlayerTraktManager.ExoTrackData, private val token:String): () -> Boolean {
    override fun invoke(): Boolean {
          dialog?.show()
          val index = subtitle.index
          val chosenSubtitleTitle = context.getString(R.string.same_path_subtitle)
          // Called before loading starts; index may be null.
          onSelected(
              index,
              chosenSubtitleTitle
          )
          // A fresh IO scope with no reference kept, so nothing here can cancel it and it runs on
          // after the screen closes.
          CoroutineScope(Dispatchers.IO).launch {
              loadSamePathSubtitle(context,path,videoSource, subtitle, trackData,token,dialog)
          }
          return true
    }
}
