/*
 * Shows a media server's playback history as cards, each with a backdrop image, a title, a
 * subtitle line and a progress bar, and launches playback or menu actions from those cards.
 * Binding picks an image URL, fills the views and attaches focus, click and long-click listeners
 * that carry the item, its bind position and the user-id part of sourceId. The holder's
 * playHistoryItem fetches playback info, the play URL and intro times on the IO dispatcher. It
 * then starts one of three built-in player activities with many extras, or hands only the URL to
 * an external player. handleMenuAction maps a menu label to the detail screen or to server calls.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.EmbyHistoryItem
import com.pelnolor.afusekt.bean.MediaStream
import com.pelnolor.afusekt.databinding.ItemHistoryAllBinding
import com.pelnolor.afusekt.mainView.activity.MediaActivityDetail
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewExo2
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewMpv
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewVlc
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusekt.tools.MediaServiceRequestTool
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.tools.TimeTool
import com.pelnolor.afusektv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Items are diffed by whatever DiffUtil callback the caller supplies; the adapter adds no
 * comparison of its own.
 */
class AllVideoAdapterMediaHistory(callback: DiffUtil.ItemCallback<EmbyHistoryItem>) : ListAdapter<EmbyHistoryItem, AllVideoAdapterMediaHistory.HistoryVideoHolder>(callback) {

    private companion object {
        /**
         * Used only as the first index into image tag lists.
         */
        const val ZERO = 0
    }

    /**
     * Inner so the long-click listener can receive the adapter itself through
     * this@AllVideoAdapterMediaHistory.
     */
    inner class HistoryVideoHolder(val binding: ItemHistoryAllBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: EmbyHistoryItem, context: Context, poi: Int) {
            // Replaces a null or empty primary tag with "" on the item itself. When imageTags is
            // null, the assignment is skipped and later reads still fall back to "".
            if (item.imageTags?.primary.isNullOrEmpty()) {
                item.imageTags?.primary = ""
            }
            // Episodes prefer the parent's first backdrop, keyed by parentBackdropItemId, and fall
            // back to their own primary image under their own id.
            val isEpisode = item.type == "Episode"
            val imgUrl = if (isEpisode) {
                val parentBackdropTags = item.parentBackdropImageTags
                if (!parentBackdropTags.isNullOrEmpty()) {
                    Api.getImageUrl(item.domain, 8, parentBackdropTags[ZERO], item.parentBackdropItemId, item.sourceType)
                } else {
                    Api.getImageUrl(item.domain, 8, item.imageTags?.primary ?: "", item.id, item.sourceType)
                }
            } else {
                // For anything that isn't an episode, the image tag is the first backdrop tag if
                // any exist, otherwise the primary tag, otherwise "".
                Api.getImageUrl(
                    item.domain, 8,
                    item.backdropImageTags?.takeIf { it.isNotEmpty() }?.get(ZERO)
                        ?: item.imageTags?.primary
                        ?: "",
                    item.id,
                    item.sourceType
                )
            }
            // The focus listener gets the same URL that is loaded into the card image.
            binding.box.setOnFocusChangeListener(FocusChangeListener(4, this, imgUrl))
            GlideUtils.instance.load(context, imgUrl, binding.image)
            binding.seasonNum.text = if (isEpisode) item.seriesName else item.name
            // Episode example: parentIndexNumber 2, indexNumber 5, name "Pilot" gives
            // "S2E5:Pilot".
            binding.historySubtitle.text = if (isEpisode) {
                "S" + item.parentIndexNumber + "E" + item.indexNumber + ":" + item.name
            } else {
                // runTimeTicks is asserted non-null here and again for the progress bar, so a null
                // value throws.
                TimeTool.formatRemainingTicks(
                    item.runTimeTicks!!,
                    item.userData.playbackPositionTicks ?: 0,
                    context
                )
            }
            // Ticks are divided by 10,000 to give milliseconds. Example: a two-hour item of
            // 72,000,000,000 ticks gives a max of 7,200,000, which fits in an Int.
            binding.progress.max = (item.runTimeTicks!! / 10000).toInt()
            // The bar is hidden when there is no saved position or the position is 0.
            binding.progress.isVisible = (item.userData.playbackPositionTicks ?: 0L) > 0
            // The animated setProgress overload exists only from API 24 (N), so older devices use
            // the plain one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.progress.setProgress(
                    ((item.userData.playbackPositionTicks
                        ?: 0L) / 10000).toInt(), true
                )
            } else {

                binding.progress.setProgress(
                    ((item.userData.playbackPositionTicks
                        ?: 0L) / 10000).toInt()
                )
            }
            // the part before "*" is the server user id
            val sourceId = if (item.sourceId.contains("*")) item.sourceId.split("*")[0]
            else item.sourceId
            // Example: a sourceId of "abc*xyz" gives "abc" to the click and long-click listeners.
            // An id with no "*" is passed unchanged.
            binding.root.setOnClickListener(HistoryItemClickListener(item, context, sourceId, imgUrl))
            binding.root.setOnLongClickListener(
                HistoryLongClickListener(
                    context,
                    this,
                    this@AllVideoAdapterMediaHistory, poi, item, sourceId
                )
            )
        }

        /**
         * Must run in a coroutine. Network calls switch to Dispatchers.IO, while everything else,
         * including startActivity, runs on the caller's dispatcher.
         */
        suspend fun playHistoryItem(context: Context, item: EmbyHistoryItem, userId: String, backgroundUrl: String) {
            // source may be null. The rest of the method then falls back to the stored video index
            // and skips all track extras.
            val source = withContext(Dispatchers.IO) {
                MediaServiceRequestTool.getPlayBackInfo(
                    item.domain,
                    userId, item.id, item.token, item.sourceType
                )
            }
            // Episodes use the series id, so the stored version, subtitle and audio choices are
            // shared by every episode of a series. Keys use the full sourceId, not the trimmed
            // one.
            val trueId = if (item.type == "Episode") item.seriesId else item.id
            // When playback info exists, the stored index is passed to pickPreferredVersionIndex
            // along with the media sources. Otherwise the stored index is used directly, with 0
            // given alongside the key.
            val preferredVideoIndex = source?.let {
                val persistentIndex = SpUtil.instance.getInt2(0, "${item.sourceId}-$trueId-videoIndex", context)
                MediaServiceRequestTool.pickPreferredVersionIndex(
                    context,
                    item.sourceId,
                    trueId,
                    it.mediaSources,
                    persistentIndex
                )
            } ?: SpUtil.instance.getInt2(0, "${item.sourceId}-$trueId-videoIndex", context)

            val playUrl = withContext(Dispatchers.IO) {
                MediaServiceRequestTool.getEmbyPlayUrl(
                    context,
                    item.sourceId,
                    item.sourceType,
                    item.id,
                    item.domain,
                    userId,
                    item.token,
                    preferredVideoIndex,
                    source
                )
            }

            // Movies use their own logo tag and id. Every other type uses the parent's logo tag
            // and parent item id, each falling back to "".
            val videoLogoUrl = if (item.type == "Movie")
                Api.getLogoUrl(item.domain, item.imageTags?.logo ?: "", item.id, item.sourceType)
            else Api.getLogoUrl(
                item.domain,
                item.parentLogoImageTag ?: "",
                item.parentLogoItemId ?: "",
                item.sourceType
            )

            // The result is read later as element 0 for the intro start and element 1 for the
            // intro end.
            val introStartAndEnd = withContext(Dispatchers.IO) {
                MediaServiceRequestTool.getIntroStartTimeLong(
                    item.id,
                    item.domain,
                    userId,
                    item.token,
                    item.sourceType,
                    "s",
                    null
                )
            }

            // With a third-party player enabled, only the play URL is handed over. None of the
            // extras below are sent.
            val isThirdPartyEnabled = SystemTool.isThirdPartyPlayerEnabled(context)
            if (!isThirdPartyEnabled) {
                // The player choice is read from a preference whose key is a string resource,
                // defaulting to "EXO". Any value other than "VLC" or "EXO" opens the MPV player.
                val playerType = SpUtil.instance.getStringOrDefault(
                    context, context.getString(R.string.select_play), "EXO"
                )
                val playIntent =
                    when (playerType) {
                        "VLC" -> Intent(
                            context,
                            PlayViewVlc::class.java
                        )

                        "EXO" -> Intent(
                            context,
                            PlayViewExo2::class.java
                        )

                        else -> Intent(
                            context,
                            PlayViewMpv::class.java
                        )
                    }
                // Dividing by 10,000,000 gives whole seconds. Example: 18,000,000,000 ticks gives
                // 1800, which is 30 minutes.
                val progress = (item.userData.playbackPositionTicks ?: 0L) / 10000000
                playIntent.putExtra("domain", item.domain)
                playIntent.putExtra("userId", userId)
                playIntent.putExtra("videoId", item.id)
                playIntent.putExtra("type", item.type)
                if (item.indexNumber != null)
                    // Example: indexNumber 3 and name "Pilot" give "3.Pilot".
                    playIntent.putExtra("name", item.indexNumber.toString() + "." + item.name)
                else
                    playIntent.putExtra("name", item.name)
                playIntent.putExtra("runTimeTicks", item.runTimeTicks)
                playIntent.putExtra("playCount", item.userData.playCount)
                playIntent.putExtra("progress", progress)
                playIntent.putExtra("token", item.token)

                // Only episodes carry series, season and episode numbering, plus an isFromHistory
                // flag of 1.
                if (item.type == "Episode") {
                    playIntent.putExtra("seriesId", item.seriesId)
                    playIntent.putExtra("seasonId", item.seasonId)
                    playIntent.putExtra("seasonIndex", item.parentIndexNumber)
                    playIntent.putExtra("episodeIndex", item.indexNumber)
                    playIntent.putExtra("isFromHistory", 1)
                }

                playIntent.putExtra("imdb", item.providerIds?.imdb ?: "")
                playIntent.putExtra("tmdb", item.providerIds?.tmdb ?: "")
                playIntent.putExtra("videoYear", item.productionYear ?: "")
                playIntent.putExtra("msg", playUrl)
                playIntent.putExtra("sourceType", item.sourceType)
                playIntent.putExtra("backgroundUrl", backgroundUrl)
                playIntent.putExtra("IntroStart", introStartAndEnd[0])
                playIntent.putExtra("IntroEnd", introStartAndEnd[1])
                playIntent.putExtra("videoLogo", videoLogoUrl)
                if (source != null) {
                    // The preferred index is used only when it lies in range. Example: index 2
                    // with two sources falls back to the first source. A null source list leaves
                    // selectedSource null.
                    val selectedSource = source.mediaSources?.let { mediaSources ->
                        if (preferredVideoIndex > -1 && mediaSources.size > preferredVideoIndex) {
                            mediaSources[preferredVideoIndex]
                        } else {
                            mediaSources.firstOrNull()
                        }
                    }
                    // All track extras, including videoIndex, are sent only when a source was
                    // selected and it has a stream list.
                    val mediaSourceS = selectedSource?.mediaStreams
                    if (selectedSource != null && mediaSourceS != null) {
                        val subtitleList = mutableListOf<MediaStream>()
                        val musicList = mutableListOf<MediaStream>()

                        // Inside this loop the name item refers to a stream, not to the history
                        // entry.
                        mediaSourceS.forEach { item ->
                            if (item.type == "Audio") musicList.add(item)
                            if (item.type == "Subtitle") subtitleList.add(item)
                        }
                        // Defaults match the stream's own index against the source's default
                        // stream index, and fall back to the first stream of that kind.
                        val defaultSubtitle = subtitleList
                            .firstOrNull { it.index == selectedSource.defaultSubtitleStreamIndex }
                            ?: subtitleList.firstOrNull()
                        val defaultAudio = musicList
                            .firstOrNull { it.index == selectedSource.defaultAudioStreamIndex }
                            ?: musicList.firstOrNull()

                        // Both are positions within the filtered subtitle and audio lists,
                        // not the streams' own index values. With no default match or an empty
                        // list they fall back to 0.
                        var subtitlePosition = if (defaultSubtitle != null) subtitleList.indexOf(defaultSubtitle) else -1
                        var audioPosition = if (defaultAudio != null) musicList.indexOf(defaultAudio) else -1
                        if (subtitlePosition < 0) {
                            subtitlePosition = 0
                        }
                        if (audioPosition < 0) {
                            audioPosition = 0
                        }
                        playIntent.putExtra(
                            "videoIndex",
                            preferredVideoIndex
                        )
                        // The stored subtitle choice is looked up under
                        // "<sourceId>-<trueId>-subtitle", with the computed list position passed
                        // as the first argument.
                        playIntent.putExtra(
                            "subtitleIndex",
                            SpUtil.instance.getInt2(
                                subtitlePosition,
                                "${item.sourceId}-$trueId-subtitle", context
                            )
                        )
                        // Same lookup for audio, under the "-audio" key.
                        playIntent.putExtra(
                            "audioIndex",
                            SpUtil.instance.getInt2(
                                audioPosition,
                                "${item.sourceId}-$trueId-audio", context
                            )
                        )
                        // The id comes from the same source that the track lists were built from.
                        playIntent.putExtra("mediaSourceId", selectedSource.id)
                    }
                }

                context.startActivity(playIntent)
            } else {
                SystemTool.openWithExternalPlayer(context, playUrl)
            }
        }

        /**
         * The action is compared with localized strings, so it must be the exact text of one of
         * these resources. Any other value does nothing.
         */
        suspend fun handleMenuAction(action: String, context: Context, item: EmbyHistoryItem, userId: String) {
            when (action) {
                context.getString(R.string.detail) -> {
                    val intent = Intent(context, MediaActivityDetail::class.java)
                    // For an episode, the detail screen opens its series instead of the episode.
                    var trueID = item.id
                    var trueType = item.type

                    if (item.type == "Episode") {
                        trueID = item.seriesId
                        trueType = "Series"
                    }
                    intent.putExtra("type", "emby")
                    intent.putExtra("parentId", trueID)
                    intent.putExtra("videoType", trueType)
                    intent.putExtra("userId", userId)
                    intent.putExtra("sourceId", item.sourceId)
                    intent.putExtra("domain", item.domain)
                    intent.putExtra("token", item.token)

                    context.startActivity(intent)
                }

                // The last argument selects the state: false marks the item unplayed, and the next
                // branch passes true to mark it played.
                context.getString(R.string.no_see) -> MediaServiceRequestTool.markPlayedAsync(
                    item.domain,
                    userId, item.id, item.sourceType, item.token, false
                )

                context.getString(R.string.already_see) -> MediaServiceRequestTool.markPlayedAsync(
                    item.domain,
                    userId, item.id, item.sourceType, item.token, true
                )

                context.getString(R.string.delete_history_ej) -> {
                    // Only the server is told to drop the item from the resume list; this
                    // adapter's list is not changed here.
                    MediaServiceRequestTool.removeFromResume(item.domain, userId, item.id, item.sourceType, item.token)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryVideoHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val binding = ItemHistoryAllBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HistoryVideoHolder(binding)
    }

    override fun onBindViewHolder(holder: HistoryVideoHolder, position: Int) {
        val item = getItem(position)
        val context = holder.itemView.context
        // The position at bind time is what the long-click listener receives as poi.
        holder.bind(item, context, position)
    }

}
