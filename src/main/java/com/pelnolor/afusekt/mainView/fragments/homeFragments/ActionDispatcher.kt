/*
 * Stores up to three untyped values and a kind code, then on invoke casts them back and runs the
 * branch for that kind: load a local library, pick an episode, match a cached show, save a
 * subtitle path, or select a subtitle track. Each kind expects fixed types in fixed slots, and a
 * mismatch fails only when that branch runs. The secondary constructors fill the slots for kinds 2
 * and 3, and the other kinds use the primary one.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import android.content.Context
import android.util.Log
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import com.pelnolor.afusekt.bean.CachedTvShow
import com.pelnolor.afusekt.bean.DanmiEpList
import com.pelnolor.afusekt.bean.DanmuEpisode
import com.pelnolor.afusekt.bean.MediaSummary
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.SpUtil

// Runs one of several callbacks, chosen by kind, on the captured values
class ActionDispatcher(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int
    ) : (Any?) -> Any? {

    companion object{
        /**
         * Unchecked cast used for every slot; with T erased, a wrong type surfaces where the
         * result is used rather than here.
         */
        fun <T> local(it: Any?): T = it as T
    }

    /**
     * Parameter order differs from slot order: the first String goes to slot one and the
     * VideoSource to slot two, which is how kind 2 reads them.
     */
    constructor(second: VideoSource, first: String, third: String) : this(
        local<String>(first),
        local<VideoSource>(second),
        local<String>(third),
        kind = 2
    )

    constructor(
        second: String,
        first: Context,
        third: (String) -> Unit
    ) : this(
        local<Context>(first),
        local<String>(second),
        local<(String) -> Unit>(third),
        kind = 3
    )

    override fun invoke(p1: Any?): Any? = when (kind) {
            0 -> local<VideoFragment>(this.third).showLocalLibrary(
                local<Context>(this.first),
                local<VideoSource>(this.second),
                local<List<MediaSummary>>(p1)
            )

            1 -> {
                val function = local<(Any?, List<Any?>, String) -> Unit>(this.first)
                val espList = local<DanmiEpList>(this.second)
                val currentName: String = local<String>(this.third)
                // A missing bangumi gives the callback an empty episode list rather than null.
                val episodes = espList.bangumi?.episodes ?: emptyList()
                function.invoke(local<DanmuEpisode>(p1), episodes, currentName)
            }

            2 -> {
                val imdb = local<String>(this.first)
                val videoName = local<String>(this.third)
                val show = local<CachedTvShow>(p1)
                val videoSource = local<VideoSource>(this.second)
                // Returns a Boolean, so this kind works as a predicate over CachedTvShow items,
                // and all three fields must match.
                show.imdb == imdb && show.videoName == videoName &&
                        show.videoSourcePath == videoSource.path
            }

            3 ->  {
                val path = local<String>(p1)
                val context = local<Context>(this.first)
                val function2 = local<(String) -> Unit>(this.third)
                val aim = local<String>(this.second)
                // An empty path is not saved but is still passed to the callback.
                if (path.isNotEmpty()) {
                    Log.d("字幕-local$aim", path)
                    SpUtil.getInstance().putVideoString(context, "字幕-local$aim", path)
                }
                function2.invoke(path)
            }

            else -> {
                val player = local<ExoPlayer>(this.first)
                val function = local<(Int) -> Unit>(this.second)
                val trackGroups = local<List<Tracks.Group>>(this.third)
                // p1 is a 1-based position counted across every track of every group, and 0 means
                // none. With groups of 2 and 3 tracks, p1 = 4 selects track 1 of group 1 and
                // reports 1 to the callback.
                val subTitleGetPosition = local<Int>(p1)
                if (subTitleGetPosition != 0) {
                    val aim = subTitleGetPosition
                    var subTitlePosition = 0
                    var n = 0
                    for (groupPosition in trackGroups.indices) {
                        val group = trackGroups[groupPosition]
                        val subTitle = group.mediaTrackGroup
                        for (i in 0 until subTitle.length) {
                            subTitlePosition += 1
                            if (subTitlePosition == aim) {
                                player.setTrackSelectionParameters(
                                    player.getTrackSelectionParameters().buildUpon().setTrackTypeDisabled(1, false)
                                        .setOverrideForType(TrackSelectionOverride(subTitle, i)).build()
                                )
                                function.invoke(groupPosition)
                                // Flag that stops the outer loop after the match. If p1 exceeds
                                // the total track count, nothing is selected and the callback is
                                // not called.
                                n = -1
                                break
                            }
                        }
                        if (n == -1) {
                            break
                        }
                    }
                } else {
                    // Position 0 disables track type 1 and reports -1 to the callback.
                    player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon().setTrackTypeDisabled(1, true).build())
                    function.invoke(-1)
                }
                true
            }
        }
}
