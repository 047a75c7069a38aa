package com.pelnolor.afusekt.mainView.activity.playByTypeView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnolor.afusekt.bean.SubtitleBean
import com.pelnolor.afusekt.databinding.SubtitleDialogBinding
import com.pelnolor.afusekt.interfacePack.OnItemClickBoolListener
import com.pelnolor.afusekt.recyclerviewAdapter.SubtitleAdapterExo

/**
 * The subtitles found beside the video, as SubtitleAdapterExo's rows in the subtitle dialog. A
 * chosen row closes the dialog; the player shows its loading state while the file is fetched.
 */
fun PlayViewExo2.showSubtitleAdapter(subtitles: List<SubtitleBean>) {
    val dialogBinding = SubtitleDialogBinding.inflate(layoutInflater)
    val dialog = AlertDialog.Builder(this).setView(dialogBinding.root).create()
    val adapter = SubtitleAdapterExo(ArrayList(subtitles), this, currentItem)
    // false: a download has started; true: the subtitle is loaded (or nothing is to be fetched).
    adapter.clickListener = object : OnItemClickBoolListener {
        override fun onItemClick(isShow: Boolean) {
            dialog.dismiss()
            updateLoadingState(!isShow)
        }
    }
    adapter.subtitleCallback = object : PlayViewExo2.MediaSubtitleCallback {
        override fun onSubtitleSelected(index: Int, isSelected: Boolean) {
            subtitleIndex = subtitleStreams.indices.filter { subtitleStreams[it] }.getOrElse(index) { index }
            adapter.clickListener?.onItemClick(isSelected)
        }
    }
    dialogBinding.trackList.layoutManager = LinearLayoutManager(this)
    dialogBinding.trackList.adapter = adapter
    dialog.show()
}
