/*
 * Writes each selected-item number after the current_number string into the subtitle view; null
 * values leave the text unchanged.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusektv.R
import kotlinx.coroutines.flow.FlowCollector

class SubtitleCollector(private val activity: AllVideoView) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        if (value != null) {
            activity.binding.subtitle.text = activity.getString(R.string.current_number)+value
        }
    }
}
