/*
 * Builds audio and subtitle track choosers for three player backends (an MPV view, a libVLC
 * MediaPlayer and an ExoPlayer), and attaches external subtitle files to ExoPlayer. When ExoPlayer
 * is the only player given, both menu methods build a plain list of names and pass it to
 * showFocusableList with a callback. Otherwise they fill an appcompat PopupMenu with one checkable
 * item per track from each non-null player, and each item gets its own listener object. Instances
 * come from getInstance in the companion. attachSubtitle rebuilds the current media item around
 * one subtitle and registers a one-shot Player.Listener, kept in a companion field so only one is
 * pending at a time, which selects the new text track once tracks load.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import android.net.Uri
import android.view.Gravity
import android.view.Menu
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.SubMenuBuilder
import androidx.appcompat.widget.PopupMenu
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import com.pelnolor.afusekt.bean.SubtitleBean
import com.pelnolor.afusekt.components.MPVView
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.mainView.fragments.homeFragments.ActionDispatcher
import com.pelnolor.afusektv.R
import com.google.common.collect.ImmutableList
import java.net.URLDecoder
import java.util.UUID
import org.videolan.libvlc.MediaPlayer

/**
 * 单例 轨道管理器
 */
class PlayerTraktManager private constructor() {
    /**
     * Carries the ExoPlayer together with a credential string; showSubtitleMenu passes the whole
     * pair on to SubtitleTrackPicker and SameSubtitleMenuListener.
     */
    data class ExoTrackData(
        val exoPlayer: ExoPlayer,
        val credential: String
    )
    fun showAudioMenu(
        v: View,
        context: Context,
        mpvView: MPVView?,
        vlcPlayer: MediaPlayer?,
        exoPlayer: ExoPlayer?,
        trackChange: (Any) -> Unit,
    ){
        /**
         * ExoPlayer-only path: a focusable list replaces the popup, and the method returns before
         * any popup is built.
         */
        if(exoPlayer != null && mpvView == null && vlcPlayer == null){
            // Without COMMAND_GET_TRACKS the list holds no audio groups, so only "none" is added
            // and the size check below returns early.
            val tracks = if(exoPlayer.isCommandAvailable(Player.COMMAND_GET_TRACKS))  exoPlayer.currentTracks else Tracks.EMPTY
            val validTrackGroups = ArrayList(tracks.groups.filter { group ->
                group.type == C.TRACK_TYPE_AUDIO 
            })
            // Positions count in the flattened trackNames list, where 0 is "none" and tracks start
            // at 1. With group A of 2 tracks and group B of 1, the list is [none, A0, A1, B0], and
            // B0 is at 3.
            var currentTrackIndex = 0
            val trackNames = buildList {
                // 第一个选项：无
                add(context.getString(R.string.none))
                val parameters = exoPlayer.trackSelectionParameters
                // True when any override targets an audio group.
                val hasSelectedTextTrack = parameters.overrides.any { (_, override) ->
                    override.mediaTrackGroup.type == C.TRACK_TYPE_AUDIO
                }
                // Audio is off when the type is disabled in the selection parameters.
                val isAudioDisabled = parameters.disabledTrackTypes.contains(C.TRACK_TYPE_AUDIO)
                // Audio counts as switched off only when the type is disabled and no audio
                // override exists. In that case "none" stays highlighted.
                val showClosedScreenTrack = !hasSelectedTextTrack && isAudioDisabled
                // 添加音频轨道
                run {
                    var trackIndex = 1
                    validTrackGroups.forEach { group ->
                        for (i in 0 until group.length) {
                            val format = group.getTrackFormat(i)
                            // Unlike the popup path, a track with neither label nor language gets
                            // an empty name instead of null.
                            val name = format.label ?: format.language ?: "" // 或者其他默认名称
                            add(name)
                            // isSelected belongs to the whole group, so every track of a selected
                            // group overwrites the index in turn, and it ends on that group's last
                            // track.
                            if(group.isSelected && !showClosedScreenTrack){
                                currentTrackIndex = trackIndex
                            }
                            trackIndex += 1
                        }
                    }
                }
            }
            // A size of 1 means only "none" was added, so there are no audio tracks and nothing is
            // shown.
            if(trackNames.size <= 1){
                return
            }
            // The starting highlight is currentTrackIndex, and a pick is handed to
            // ActionDispatcher together with the same groups list that produced trackNames.
            showFocusableList(
                v,
                trackNames,
                currentTrackIndex,
                true,
                { ActionDispatcher(exoPlayer,trackChange,validTrackGroups,4).invoke(it) },
            )
            return
        }
        /**
         * Reached when an MPV view or a VLC player is given; items from all non-null players go
         * into this one menu.
         */
        val popupMenu = PopupMenu(context, v, Gravity.TOP, R
            .style.CustomPopupMenu, R.style.CustomPopupMenu)
        val menu = popupMenu.menu
        /**
         * Each MPV item uses the MPV id as its menu id and is checked when it matches the current
         * aid. The listener gets the position plus 0, where VLC items below pass 1.
         */
        mpvView?.tracks?.get("audio")?.toList()?.forEachIndexed { idx, it ->
            menu.add(Menu.NONE, it.mpvId, Menu.NONE, it.name).apply {
                setCheckable(true)
                isChecked = mpvView.aid == it.mpvId
                setOnMenuItemClickListener(AudioTrackMenuListener(mpvView, trackChange, idx, 0))
            }
        }
        /**
         * VLC items are checked when their id equals the player's current audio track id.
         */
        vlcPlayer?.audioTracks?.forEachIndexed { idx, it ->
            menu.add(Menu.NONE, it.id, Menu.NONE, it.name).apply {
                setCheckable(true)
                isChecked = vlcPlayer.audioTrack == it.id
                setOnMenuItemClickListener(AudioTrackMenuListener(vlcPlayer, trackChange, idx, 1))
            }
        }
        /**
         * Here ExoPlayer is present only alongside MPV or VLC, so its items share the menu with
         * theirs.
         */
        exoPlayer?.let {
            val tracks = if(exoPlayer.isCommandAvailable(Player.COMMAND_GET_TRACKS))  exoPlayer.currentTracks else Tracks.EMPTY
            val validTrackGroups = ArrayList(tracks.groups.filter { group -> group.type == C.TRACK_TYPE_AUDIO })
            val parameters = it.trackSelectionParameters
            val hasSelectedAudioTrack = parameters.overrides.any { (_, override) ->
                override.mediaTrackGroup.type == C.TRACK_TYPE_AUDIO
            }
            // Id -1 keeps the "none" item apart from track ids, which start at 0.
            menu.add(Menu.NONE, -1, 0, context.getString(R.string.none)).let { closeAudioItem ->
                closeAudioItem.setCheckable(true)
                // Checked only when no audio override exists and the audio type is disabled.
                closeAudioItem.isChecked =
                    !hasSelectedAudioTrack && parameters.disabledTrackTypes.contains(
                        C.TRACK_TYPE_AUDIO)
                closeAudioItem.setOnMenuItemClickListener(
                    TrackSelectionMenuListener(exoPlayer,
                        validTrackGroups, menu, trackChange, 1))
            }
            // 添加音频轨道
            validTrackGroups.forEachIndexed { groupIndex, group ->
                for (i in 0 until group.length) {
                    val format = group.getTrackFormat(i)
                    // With neither label nor language, the item title is null.
                    val name = format.label ?: format.language  // 或者其他默认名称
                    // Ids encode group and track as groupIndex * 100 + i. For example, group 2,
                    // track 3 gives 203. The ids stay distinct while each group has fewer than 100
                    // tracks.
                    val itemId = groupIndex * 100 + i
                    val item = menu.add(Menu.NONE, itemId, Menu.NONE, name)
                    item.setOnMenuItemClickListener(
                        TrackSelectionOverrideListener(
                            exoPlayer,
                            C.TRACK_TYPE_AUDIO,
                            group.mediaTrackGroup,
                            i,
                            validTrackGroups,
                            trackChange
                        )
                    )
                    item.isCheckable = true
                    // The check follows the group, so every track in a selected group shows as
                    // checked.
                    item.isChecked = group.isSelected
                }
            }
        }
        popupMenu.show()
    }
    /**
     * Shows subtitle choices in three parts: embedded tracks, subtitle files found beside the
     * video, and a network entry that appears only when a token is stored. ExoPlayer alone gets a
     * top-level focusable list handled by SubtitleTrackPicker. Other players get a popup with
     * submenus, where picks go to per-item listeners or to DecoderMenuCallbacks.
     */
    fun showSubtitleMenu(
        context: Context,
        v: View,
        sourceType: String,
        videoSource: VideoSource,
        subtitleList: List<SubtitleBean>,
        mpvView: MPVView?,
        vlcPlayer: MediaPlayer?,
        exoTrackData: ExoTrackData?,
        videoId: String,
        dialog: AlertDialog,
        onAddSubtitleClick: (Any) -> Unit,
        trackChange: (Int, String) -> Unit
    ) {
        // ExoPlayer-only path: the state computed here is handed to SubtitleTrackPicker so that
        // its track list can show the same selection.
        if(exoTrackData != null && mpvView == null && vlcPlayer == null){
            val exoPlayer = exoTrackData.exoPlayer
            val tracks = if(exoPlayer.isCommandAvailable(Player.COMMAND_GET_TRACKS))  exoPlayer.currentTracks else Tracks.EMPTY
            val validTrackGroups = ArrayList(tracks.groups.filter { group ->
                group.type == C.TRACK_TYPE_TEXT
            })
            val parameters = exoPlayer.trackSelectionParameters
            val hasSelectedTextTrack = parameters.overrides.any { (_, override) ->
                override.mediaTrackGroup.type == C.TRACK_TYPE_TEXT
            }
            val isTextDisabled = parameters.disabledTrackTypes.contains(C.TRACK_TYPE_TEXT)
            // An empty stored token hides the network entry; the popup path below makes the same
            // check.
            val token = SpUtil.getInstance().getStringOrDefault(context,"open_subtitle_token","")
            val menuItems = buildList {
                add(context.getString(R.string.subtitle_text))
                add(context.getString(R.string.same_path_subtitle))
                if (token.isNotEmpty())
                    add(context.getString(R.string.net_subtitle))
            }
            // The list starts at position 0 and is passed false where the audio list passes true.
            showFocusableList(
                v,
                menuItems,
                0,
                false,
                SubtitleTrackPicker(this,
                    v,
                    context,
                    exoTrackData,
                    validTrackGroups,
                    hasSelectedTextTrack,
                    isTextDisabled,
                    trackChange,
                    sourceType,
                    videoSource,
                    subtitleList,
                    videoId,
                    dialog,
                    token,
                    onAddSubtitleClick),
            )
            return
        }
        // The popup opens at the bottom, where the audio popup uses the top.
        val popupMenu = PopupMenu(context, v, Gravity.BOTTOM, R.style.CustomPopupMenu, R.style.CustomPopupMenu)
        val menu = popupMenu.menu
        // MPV, VLC and ExoPlayer text tracks all go into this one submenu.
        val mpvSubOrder = menu.addSubMenu(Menu.NONE, 0, Menu.NONE, context.getString(R.string.subtitle_text))
        mpvView?.tracks?.get("sub")?.toList()?.forEachIndexed { idx, it ->
            val item = mpvSubOrder.add(Menu.NONE, it.mpvId, Menu.NONE, it.name)
            item.isCheckable = true
            // An MPV item is checked when its id equals the current sid, and a VLC item when its
            // id equals spuTrack.
            item.isChecked = mpvView.sid == it.mpvId
            item.setOnMenuItemClickListener(SubtitleTrackMenuListener(mpvView, trackChange, idx, context, 0))
        }
        vlcPlayer?.spuTracks?.forEachIndexed { idx, it ->
            val item = mpvSubOrder.add(Menu.NONE, it.id, Menu.NONE, it.name)
            item.isCheckable = true
            item.isChecked = vlcPlayer.spuTrack == it.id
            item.setOnMenuItemClickListener(SubtitleTrackMenuListener(vlcPlayer, trackChange, idx, context, 1))
        }
        exoTrackData?.exoPlayer?.let { exoPlayer ->
            val tracks = if(exoPlayer.isCommandAvailable(Player.COMMAND_GET_TRACKS))  exoPlayer.currentTracks else Tracks.EMPTY
            val validTrackGroups = ArrayList(tracks.groups.filter { group -> group.type == C.TRACK_TYPE_TEXT })
            val parameters = exoPlayer.trackSelectionParameters
            val hasSelectedAudioTrack = parameters.overrides.any { (_, override) ->
                override.mediaTrackGroup.type == C.TRACK_TYPE_TEXT
            }
            // Id -1 keeps "none" apart from track ids. It is checked only when no text override
            // exists and the text type is disabled.
            mpvSubOrder.add(Menu.NONE, -1, Menu.NONE, context.getString(R.string.none)).let { closeAudioItem ->
                closeAudioItem.setCheckable(true)
                closeAudioItem.isChecked =
                    !hasSelectedAudioTrack && parameters.disabledTrackTypes.contains(
                        C.TRACK_TYPE_TEXT)
                // The cast depends on appcompat PopupMenu submenus being SubMenuBuilder instances.
                closeAudioItem.setOnMenuItemClickListener(
                    SubtitleOffMenuListener(exoPlayer,
                        validTrackGroups, mpvSubOrder as SubMenuBuilder, trackChange, context,C.TRACK_TYPE_TEXT))
            }
            // 添加字幕轨道
            var groupIndex = 0;
            for (group in validTrackGroups) {
                for (i in 0 until group.length) {
                    val format = group.getTrackFormat(i)
                    val name = format.label ?: format.language  // 或者其他默认名称
                    // Uses the same groupIndex * 100 + i id scheme as the audio menu.
                    val itemId = groupIndex * 100 + i
                    val item = mpvSubOrder.add(Menu.NONE, itemId, Menu.NONE, name)
                    item.setOnMenuItemClickListener(
                        SubtitleTrackMenuListener2(
                            exoPlayer,
                            C.TRACK_TYPE_TEXT,
                            group.mediaTrackGroup,
                            i,
                            validTrackGroups,
                            trackChange,context
                        )
                    )
                    item.isCheckable = true
                    item.isChecked = group.isSelected
                }
                groupIndex++
            }
        }
        // Each file item uses its list index as both id and order, so files appear in subtitleList
        // order.
        val samePathSubtitleMenu = menu.addSubMenu(Menu.NONE, 0, Menu.NONE, context.getString(R.string.same_path_subtitle))
        subtitleList.forEachIndexed { index, bean ->
            val showName = NameTools.normalizePath(bean.name)
            samePathSubtitleMenu.add(Menu.NONE, index, index, showName).apply {
                setOnMenuItemClickListener(
                    SameSubtitleMenuListener(
                        dialog,
                        trackChange,
                        bean,
                        context,
                        sourceType,
                        videoSource,
                        exoTrackData,
                        mpvView,
                        vlcPlayer,
                        videoId
                    )
                )
            }
        }
        // The placeholder has no item listener of its own.
        if (subtitleList.isEmpty()) {
            samePathSubtitleMenu.add(Menu.NONE, 0, Menu.NONE, context.getString(R.string.results_empty))
        }
        val token = SpUtil.getInstance().getStringOrDefault(context,"open_subtitle_token","")
        if (token.isNotEmpty())
            // This network item has no item listener, so its click reaches the popup-level
            // callback.
            menu.add(Menu.NONE, 0, Menu.NONE, context.getString(R.string.net_subtitle))
        // Receives clicks that an item's own listener does not consume, such as the network entry
        // and the empty placeholder.
        popupMenu.setOnMenuItemClickListener(DecoderMenuCallbacks(onAddSubtitleClick))
        popupMenu.show()
    }
    companion object {
        /**
         * Set once by getInstance and never cleared.
         */
        private var instance: PlayerTraktManager? = null
        /**
         * The pending listener from the latest attachSubtitle call; the next call removes it
         * before registering a new one.
         */
        private var subtitleListener: Player.Listener? = null

        /**
         * Checks without a lock first, then checks again inside the class lock, so concurrent
         * first calls create only one instance.
         */
        fun getInstance(): PlayerTraktManager =
            if (instance != null)
                instance!!
            else {
                synchronized(PlayerTraktManager::class.java) {
                    if (instance == null){
                        instance = PlayerTraktManager()
                    }
                    instance!!
                }
            }
        /**
         * Replaces the subtitle configurations of the current media item with this one file, keeps
         * the playback position, and once tracks load forces the new text track on and restores
         * the audio group picked before. Nothing happens when there is no current media item.
         */
        fun attachSubtitle(subtitlePath: Uri, player: ExoPlayer, context: Context) {
            // Each path segment is URL-decoded, and the label is the last segment. For example,
            // ".../My%20Sub.srt" becomes "My Sub.srt". URLDecoder also turns "+" into a space.
            val fileName = subtitlePath.toString().split("/")
                .joinToString(separator = "/") {
                    URLDecoder.decode(it)
                }
            val subtitleName = fileName.substring(
                fileName.lastIndexOf("/") + 1, fileName.length)

            // The content resolver's type wins. The suffix fallback tests the whole URI string and
            // is case-sensitive, so ".SRT" falls through to "text/x-unknown".
            val mimeType = context.contentResolver.getType(subtitlePath) ?: when {
                subtitlePath.toString().endsWith(".vtt") -> MimeTypes.TEXT_VTT
                subtitlePath.toString().endsWith(".ass") -> MimeTypes.TEXT_SSA
                subtitlePath.toString().endsWith(".ssa") -> MimeTypes.TEXT_SSA
                subtitlePath.toString().endsWith(".sup") -> MimeTypes.APPLICATION_PGS
                subtitlePath.toString().endsWith(".srt") -> MimeTypes.APPLICATION_SUBRIP
                subtitlePath.toString().endsWith(".sub") -> MimeTypes.APPLICATION_VOBSUB
                else -> "text/x-unknown"
            }
            val subtitle = MediaItem.SubtitleConfiguration.Builder(subtitlePath)
                .setMimeType(mimeType)
                .setLanguage(Language.currentLocaleTag())
                .setLabel(subtitleName)
                .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                .setId(UUID.randomUUID().toString())  // 为了方便引用此字幕，您可以设置其 ID。
                .build()
            // The audio group index is read before setMediaItem, because after it the player's
            // groups belong to the new item.
            val mediaItem = player.currentMediaItem
            // The audio group picked (the detail's or the menu's, an override of the player's): the new item's
            // groups are new ones, where the same place is picked again.
            val audio = player.currentTracks.groups.filter { it.type == C.TRACK_TYPE_AUDIO }
                .indexOfFirst { it.mediaTrackGroup in player.trackSelectionParameters.overrides }
            mediaItem?.let {
                val builder = it.buildUpon()
                // Any subtitle configurations the item already had are dropped and replaced by
                // this single one.
                builder.setSubtitleConfigurations(ImmutableList.of(subtitle))
                // The list becomes this one item, at the current playback position instead of restarting (keeping
                // the index too would point past it once the player went on into a queued next episode).
                player.setMediaItem(builder.build(), player.currentPosition)
                // Drops a listener still pending from an earlier call, so two attachments never
                // both override the text track.
                subtitleListener?.let { player.removeListener(it) }
                subtitleListener = object : Player.Listener {
                    // After a playback error the listener goes away without overriding anything.
                    override fun onPlayerError(error: PlaybackException) {
                        player.removeListener(this)
                    }
                    override fun onTracksChanged(tracks: Tracks) {
                        val validTrackGroups = ArrayList(tracks.groups.filter { group ->
                            group.type == C.TRACK_TYPE_TEXT
                        })
                        // The last text group is taken as the attached subtitle, and its last
                        // track is the one selected.
                        val lastTrack = validTrackGroups.lastOrNull()
                        // Empty tracks mean loading has not finished, so the listener keeps
                        // waiting. Tracks that loaded with no text group remove it.
                        if (lastTrack == null && !tracks.isEmpty()) player.removeListener(this)

                        lastTrack?.let { group ->
                            // Text may have been turned off (无 picked in the detail or the menu): this one shows.
                            player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
                                .setOverrideForType(
                                    TrackSelectionOverride(
                                        group.mediaTrackGroup,
                                        group.mediaTrackGroup.length - 1
                                    )
                                )
                                .build()
                            // The audio group is restored by its position among audio groups; -1
                            // means no audio override existed, and nothing is done.
                            if (audio >= 0) PlayTools.getInstance().selectTrack(player, audio, C.TRACK_TYPE_AUDIO)
                            // Removed after the first override, so later track changes are not
                            // forced again. It is also removed when the loaded tracks hold no text group.
                            player.removeListener(this)
                        }
                    }
                }.also { player.addListener(it) }
                // Prepares the replaced item so that it starts loading and onTracksChanged can
                // fire.
                player.prepare()
            }
        }

    }
}
