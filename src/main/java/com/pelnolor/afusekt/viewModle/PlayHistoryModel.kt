package com.pelnolor.afusekt.viewModle

import androidx.lifecycle.ViewModel
import java.util.LinkedList

/**
 * Simple ViewModel for managing general play history state.
 */
class PlayHistoryModel : ViewModel() {
    /**
     * Items of any type, so readers must cast.
     */
    val list = LinkedList<Any>() // History items
}
