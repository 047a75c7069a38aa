/*
 * Receives the three results of the online danmaku search sheet and acts on them for one of three
 * player activities, picked by variant: 0 for the ExoPlayer screen, 1 for mpv and any other value
 * for VLC. When an episode was chosen, its danmaku is loaded in a coroutine on the activity's
 * lifecycleScope. The sheet and loading dialog close and playback resumes right away, without
 * waiting for that load. PlayControlAction builds this callback after pausing video and danmaku
 * for the search.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.DanmuEpisode
import com.pelnolor.afusekt.components.CustomBottomSheetDialogFragment
import kotlinx.coroutines.launch

/**
 * Callback of the danmaku search sheet: loads the chosen episode's danmaku and resumes playback.
 */
internal class DanmuDialogCallback(
    private val bottomSheet: CustomBottomSheetDialogFragment,
    private val activity: BaseActivity<*>,
    private val episodeTitle: String,
    private val subtitleName: String,
    private val episodeIndex: Int,
    private val variant: Int
) : (Any?, Any?, Any?) -> Unit {

    /**
     * Shortcut for the ExoPlayer screen: it takes the activity before the sheet and always sets
     * variant 0.
     */
    constructor(
        activity: PlayViewExo2,
        bottomSheet: CustomBottomSheetDialogFragment,
        episodeTitle: String,
        subtitleName: String,
        episodeIndex: Int
    ) : this(bottomSheet, activity, episodeTitle, subtitleName, episodeIndex, 0)

    /**
     * The arguments are the chosen episode or null, the list of candidate episodes and the API
     * string; a non-list second argument or a null third one makes the casts throw.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (variant) {
            0 -> {
                val self = activity as PlayViewExo2
                val danmuEpisode = p1 as DanmuEpisode?
                val anims = p2 as List<*>
                val api = p3 as String
                // A null episode skips loading only, so closing the sheet without a choice still
                // dismisses the dialogs and resumes playback.
                if (danmuEpisode != null)
                    self.lifecycleScope.launch {
                        // filterIsInstance drops entries that are not DanmuEpisode, nulls
                        // included, and the coroutine is cancelled when the activity's lifecycle
                        // ends.
                        PlayViewExo2SetDanmuDialog111(self, episodeTitle, subtitleName, episodeIndex, api, danmuEpisode, anims.filterIsInstance<DanmuEpisode>()).invokeSuspend(this)
                    }
                self.binding.danmakuView.resume()
                bottomSheet.dismiss()
                self.loadingDialog?.dismiss()
                self.player.play()
            }
            1 -> {
                val self = activity as PlayViewMpv
                val danmuEpisode = p1 as DanmuEpisode?
                val anims = p2 as List<*>
                val api = p3 as String
                if (danmuEpisode != null)
                    self.lifecycleScope.launch {
                        self.setDanmuDialog1(this, episodeTitle, subtitleName, api, episodeIndex, anims.filterIsInstance<DanmuEpisode>(), danmuEpisode)
                    }
                bottomSheet.dismiss()
                self.loadingDialog?.dismiss()
                self.binding.danmakuView.resume()
                self.binding.player.setPaused(false)
            }
            else -> {
                val self = activity as PlayViewVlc
                val danmuEpisode = p1 as DanmuEpisode?
                val anims = p2 as List<*>
                val api = p3 as String
                if (danmuEpisode != null)
                    self.lifecycleScope.launch {
                        self.applyDanmuSelection(this, episodeTitle, subtitleName, episodeIndex, api, danmuEpisode, anims.filterIsInstance<DanmuEpisode>())
                    }
                bottomSheet.dismiss()
                self.loadingDialog?.dismiss()
                self.binding.danmakuView.resume()
                self.mediaPlayer?.play()
            }
        }
    }
}
