package com.pelnolor.afusekt.viewModle

import androidx.lifecycle.ViewModel
import java.util.LinkedList

class VideoSourceModel: ViewModel() {
    /**
     * LinkedList gives constant-time add and remove at both ends.
     */
    private val runTasks = LinkedList<FileInfo>()
}
