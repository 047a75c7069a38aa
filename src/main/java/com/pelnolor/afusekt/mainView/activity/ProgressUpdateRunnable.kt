/*
 * Applies a progress value to one of two screens when run. Mode 0 writes it to the AboutView
 * progress dialog, and any other mode uses it as the position to focus in the VideoDetailView
 * episode list. The activity must match the mode, or the cast throws.
 */
package com.pelnolor.afusekt.mainView.activity

import android.widget.TextView
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusektv.R
import com.google.android.material.progressindicator.CircularProgressIndicator

class ProgressUpdateRunnable(private val activity:BaseActivity<*>,private val progress:Int,private val mode:Int) : Runnable {
    override fun run() {
        when(mode){
            0 -> {
                val dialog = (activity as AboutView).progressDialog
                // If the dialog is null, nothing happens; for example, progress 42 sets the bar to
                // 42 and the text to "42%".
                dialog?.also {
                    val progressBar = it.findViewById<CircularProgressIndicator>(R.id.progressBar)
                    val progressText = it.findViewById<TextView>(R.id.progressText)
                    progressBar?.progress = progress
                    progressText?.text = "$progress%"
                }
            }
            else -> {
                val episodeList = (activity as VideoDetailView).binding.episodeList
                SystemTool.focusPosition(episodeList,progress)
            }
        }
    }
}
