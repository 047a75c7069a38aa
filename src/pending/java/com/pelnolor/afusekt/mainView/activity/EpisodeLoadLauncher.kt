/*
 * Loads playback info for a selected episode after a short pause and wires it into the activity's
 * version list, play buttons and long-press handling. Only one load runs at a time, because each
 * call cancels the activity's previous subscribeJob before launching a new one on the IO
 * dispatcher. UI changes switch to the main thread, and the episode detail fetch follows on the IO
 * coroutine.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.tools.MediaServiceRequestTool
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EpisodeLoadLauncher(
    private val activity: MediaActivityDetail,
    private val episodeItem: EmbyTvEpBeanItem
) {
    fun invoke(cs: CoroutineScope) {
        // Cancelling first means rapid selections leave only the newest load alive.
        activity.subscribeJob?.cancel()
        activity.subscribeJob = cs.launch(Dispatchers.IO) {
            try {
                // The 500 ms wait lets a newer call cancel this job before any request goes out.
                // For example, two selections 200 ms apart send only one request.
                delay(500)
                val playBackInfoBean = MediaServiceRequestTool.getPlayBackInfoWithDefaults(
                    activity.serverDomain,
                    activity.userId,
                    episodeItem.id,
                    activity.accessToken,
                    activity.clientId
                )
                // With no playback info, versions, buttons and the listener stay unchanged, but
                // episode detail is still fetched.
                playBackInfoBean?.also {
                    withContext(Dispatchers.Main) {
                        activity.setupVideoVersions(it, null)
                        activity.bindPlayButtons(episodeItem, it)
                        activity.episodeAdapter?.longPressListener = EpisodeLongPressItemListener(
                            activity, episodeItem, it
                        )
                    }
                }
                activity.getTvEpisodeDetail(episodeItem)
            } catch (e: Exception) {
                // Errors, including cancellation during the delay, are printed and not rethrown.
                e.printStackTrace()
            }
        }
    }
}
