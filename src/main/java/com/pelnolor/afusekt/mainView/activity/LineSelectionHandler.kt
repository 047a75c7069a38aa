package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.liveData.MediaServerLineTable
import com.pelnolor.afusekt.liveData.VideoSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LineSelectionHandler(private val manager: MediaServerMultipleLineManager, private val videoSource: VideoSource) : (MediaServerLineTable,
                                                                                                                                                                                                                 MediaServerLineAdapter, Int, Boolean) -> Unit {
    override fun invoke(
        mediaServerLineTable: MediaServerLineTable,
        mediaServerLineAdapter: MediaServerLineAdapter,
        position: Int,
        isNow: Boolean
    ) {
        // The list is new, but its items are the same objects the adapter holds. Clearing `isNow`
        // therefore changes the adapter's items too.
        val tempList = mediaServerLineAdapter.currentList.toMutableList()
        for (line in tempList) {
            line.isNow = false
        }
        // `position` must be a valid index. When `isNow` is false no line is current, and the
        // label falls back to the main server line.
        tempList[position].isNow = isNow
        val currentLine = tempList.firstOrNull { it.isNow }
        if (currentLine != null) {
            manager.binding.nowServerLine.text = currentLine.serverLine
        } else {
            manager.binding.nowServerLine.text = manager.binding.mainServerLine.text
        }
        // The label is already set on the calling thread. The source's path and the updated lines
        // are then saved on the IO dispatcher, and the list is rebuilt on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            MediaServerLineSaver(videoSource, manager, ArrayList(tempList), mediaServerLineAdapter).save()
        }
    }
}
