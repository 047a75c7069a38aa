package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusektv.R

/**
 * Kind 0 handles a subtitle choice. Any other kind takes value as the player view's resize mode
 * and text as its label.
 */
class PlayViewExo2OptionHandler(private val playView: PlayViewExo2, private val kind: Int) :
    (Int, String) -> Unit {
    override fun invoke(value: Int, text: String) {
        when (kind) {

            0 -> {
                // For emby and jellyfin the index is set, as a place among the item's subtitle streams, but not saved: the
                // file's own text tracks come first, a later one is the attached subtitle, whose place it holds already.
                // Other servers accept it only when text matches subtitle_text, and then persist it.
                if (playView.serverType == "emby" || playView.serverType == "jellyfin") {
                    val embedded = playView.subtitleStreams.indices.filter { !playView.subtitleStreams[it] }
                    playView.subtitleIndex = if (value == -1) -1 else embedded.getOrElse(value) { playView.subtitleIndex }
                } else {
                    if (text == playView.getString(R.string.subtitle_text)) {
                        playView.subtitleIndex = value
                        playView.saveTrackSelection(value, "subtitle")
                    }
                }
            }

            else -> {
                playView.binding.playerView.resizeMode = value
                playView.binding.playViewOtherControl.videoScaleType.text =
                    text
            }
        }

    }
}
