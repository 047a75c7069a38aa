/*
 * Reacts to the current-line switch on the multiple-line manager screen. It updates the isNow
 * flags of the line list and shows the resulting current line. It then saves the list in the
 * background through NamedMediaServerLineSaver, which also receives the adapter.
 */
package com.pelnolor.afusekt.mainView.activity

import android.widget.CompoundButton
import com.pelnolor.afusekt.databinding.ActivityMediaServerMultipleLineManagerBinding
import com.pelnolor.afusekt.liveData.MediaServerLineTable
import com.pelnolor.afusekt.liveData.VideoSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ServerLineCheckedListener( private val lines:List<*>, private val manager: MediaServerMultipleLineManager,private val videoSourceId:VideoSource?, private val videoSource:String, private val adapter:MediaServerLineAdapter) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        val defaultIndex = MediaServerMultipleLineManager.DEFAULT_INDEX
        // Checking clears isNow on every line, so the search below finds none and the main server
        // line text is copied. Unchecking makes the first line current, so its serverLine is
        // shown. An empty list makes unchecking throw.
        if (isChecked) {
            for (i in lines){
                i as MediaServerLineTable
                i.isNow = false
            }
        }else{
            (lines[0] as MediaServerLineTable).isNow = true
        }
        val nowLine = lines.find {
            it as MediaServerLineTable
            it.isNow
        }
        (nowLine?:null)?.apply {
            nowLine as MediaServerLineTable
            with(manager.binding){
                nowServerLine.text = nowLine.serverLine
            }
        }?:run {
            with(manager.binding){
                nowServerLine.text = mainServerLine.text
            }
        }
        // The source's path and the changed flags are saved on the IO dispatcher, then the list is
        // rebuilt on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            // videoSourceId must be non-null at this point, or the coroutine fails with a
            // NullPointerException.
            NamedMediaServerLineSaver(videoSourceId!!, manager, lines.map { it as MediaServerLineTable }, videoSource, adapter).save()
        }
    }
}
