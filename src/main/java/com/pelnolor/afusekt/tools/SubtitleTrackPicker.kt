/*
 * Handles a choice from a subtitle menu by its index. Option 0 lists the player's track groups as
 * selectable rows. Option 1 shows the external subtitles already found. Option 2 reports a network
 * subtitle through onResult. For option 0, labels and actions are built as parallel lists, so row
 * i of the shown list pairs with actions[i]. A "none" row sits at index 0 ahead of every track.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.media3.common.Tracks
import com.pelnolor.afusekt.bean.SubtitleBean
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewExo2
import com.pelnolor.afusekt.mainView.activity.playByTypeView.showSubtitleAdapter
import com.pelnolor.afusektv.R

class SubtitleTrackPicker(
    private val traktManager: PlayerTraktManager,
    private val anchorView: View,
    private val context: Context,
    private val trackData: PlayerTraktManager.ExoTrackData,
    private val trackGroups: List<Tracks.Group>,
    private val allowNone: Boolean,
    private val selectDefault: Boolean,
    private val onTrackChosen: (Int, String) -> Unit,
    private val videoPath: String,
    private val videoSource: VideoSource,
    private val subtitles: List<SubtitleBean>,
    private val subtitleLanguage: String,
    private val dialog: AlertDialog,
    private val netPath: String,
    private val onResult: (Any) -> Unit
) : Function1<Int, Unit> {
    /**
     * Options other than 0, 1 and 2 fall through and do nothing.
     */
    override fun invoke(option: Int) {
        when (option) {
            0 -> {
                val player = trackData.exoPlayer
                val labels = mutableListOf<String>()
                val actions = mutableListOf<Any?>()
                labels.add(context.getString(R.string.none))
                actions.add(
                    NoneTrackAction(
                        player,
                        onTrackChosen,
                        context,
                        1
                    )
                )
                // This is the row focused when the list opens. It stays 0 (the none row) if no
                // group is selected. It is overwritten for every track of a selected group, so it
                // ends on the last track of the last selected group. Example: group A (not
                // selected) has 2 tracks and group B (selected) has 2 tracks. The rows are none=0,
                // A=1,2 and B=3,4, so the index becomes 4.
                var firstSelectedIndex = 0
                trackGroups.forEachIndexed { groupIndex, group ->
                    val trackGroup = group.mediaTrackGroup
                    for (idx in 0 until trackGroup.length) {
                        val format = trackGroup.getFormat(idx)
                        // The label falls back to the language, then to "", so a track with
                        // neither still gets a row and keeps the two lists aligned.
                        val label = format.label ?: format.language ?: ""
                        labels.add(label)
                        // Each track action carries both its group index and its index within the
                        // group, which is enough to identify the track among all groups.
                        actions.add(
                            TrackItemAction(
                                player,
                                trackGroup,
                                idx,
                                onTrackChosen,
                                groupIndex,
                                context
                            )
                        )
                        if (group.isSelected) {
                            firstSelectedIndex = labels.size - 1
                        }
                    }
                }
                context.getString(R.string.subtitle_text)
                // The actions list is passed in the same order as labels, so each shown row keeps
                // its matching entry.
                showFocusableList(anchorView, labels, firstSelectedIndex, true, IndexedActionHandler(0, actions))
            }
            1 -> {
                // With no subtitles found, a single placeholder row keeps the list from showing up
                // empty; found ones are listed and fetched by SubtitleAdapterExo.
                if (subtitles.isEmpty()) {
                    showFocusableList(anchorView, listOf(context.getString(R.string.results_empty)), 0, false) {}
                } else {
                    (context as PlayViewExo2).showSubtitleAdapter(subtitles)
                }
            }
            2 -> {
                // With an empty netPath this option does nothing and onResult is not called.
                if (netPath.isNotEmpty()) {
                    val resultText = context.getString(R.string.net_subtitle)
                    onResult(resultText)
                }
            }
        }
    }
}
