/*
 * Handles taps in the drive115 file-selection list by acting on the string action that the adapter
 * passes in. "NEXT" opens a nested VideoBrowser for the tapped entry. "SELECT" resolves a play URL
 * through Drive115Tools and starts the player chosen in preferences. "IMPORT" fetches video info
 * for the entry, and "REFRESH" reloads the stored source and calls updateSource. The browser's
 * loading dialog is shown and dismissed around each slow step, and any UI call made from IO work
 * is switched back to the Main dispatcher.
 */
package com.pelnolor.afusekt.mainView.activity

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.drive115.Drive115FileData
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewExo2
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewMpv
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewVlc
import com.pelnolor.afusekt.recyclerviewAdapter.FileSelectAdapter
import com.pelnolor.afusekt.tools.Drive115Tools
import com.pelnolor.afusekt.tools.NameTools
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.VideoInfoGetUtil
import com.pelnolor.afusektv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.pelnolor.afusekt.tools.ActivityUtils
/**
 * Implements Function4 so that an instance can be handed to the adapter as its click lambda. The
 * constructor credentials stay fixed for one browser screen and are forwarded to child screens and
 * to the tools calls.
 */
class FileSelectClickHandler(
    private val browser: VideoBrowser,
    private val token: String,
    private val refreshToken: String,
    private val userId: String,
    private val sourceId: String,
) : Function4<Drive115FileData, String, FileSelectAdapter, Int, Unit> {
    override fun invoke(
        item: Drive115FileData,
        type: String,
        adapter: FileSelectAdapter,
        position: Int,
    ) {
        // The four checks are separate ifs, but type holds a single value, so at most one branch
        // runs, and an unrecognised type does nothing.
        if (type == "NEXT") {
            // Only entries whose fc is "0" are opened with NEXT. Any other entry tapped with NEXT
            // is ignored.
            if (item.fc == "0") {
                val intent =
                    Intent(browser.applicationContext, VideoBrowser::class.java)
                // The child screen receives the tapped fid together with the same token, refresh
                // token, user and source, so each level of navigation repeats this same handler
                // setup.
                intent.putExtra("type", "drive115")
                intent.putExtra("token", token)
                intent.putExtra("refresh_token", refreshToken)
                intent.putExtra("fid", item.fid)
                intent.putExtra("userId", userId)
                intent.putExtra("sourceId", sourceId)
                browser.startActivity(intent)
            }
        }
        if (type == "SELECT") {
            if (item.fc == "1") {
                // 视频文件
                if (NameTools.isVideoExtension(NameTools.getFileExtension(item.fn))) {
                    // lifecycleScope cancels this coroutine when the browser is destroyed, so the
                    // player is never started from a closed screen.
                    browser.lifecycleScope.launch {
                        browser.loadingDialog?.show()
                        val tools = Drive115Tools.getInstance()
                        val fileDataBean =
                            tools.matchFile(
                                item.fn,
                                browser,
                                userId,
                                refreshToken,
                                item.fid,
                                sourceId,
                            )
                        // Each early return dismisses the dialog first. Otherwise the dialog would
                        // stay on screen, because the later dismiss would not be reached.
                        if (fileDataBean == null) {
                            browser.loadingDialog?.dismiss()
                            return@launch
                        }
                        // The play URL uses this freshly obtained token1 rather than the token
                        // passed to the constructor.
                        val token1 = tools.getAccessToken(browser, userId, refreshToken, false)
                        val playUrl =
                            tools.getPlayUrl(
                                fileDataBean.pick_code,
                                token1,
                            )
                        if (playUrl == null) {
                            browser.loadingDialog?.dismiss()
                            return@launch
                        }
                        browser.loadingDialog?.dismiss()
                        // MPV is used when the preference is unset. Any stored value other than
                        // "VLC" or "EXO", for example "mpv", also falls through to PlayViewMpv.
                        val selectPlay =
                            SpUtil
                                .getInstance()
                                .getStringValue(
                                    browser.applicationContext,
                                    browser.getString(R.string.select_play),
                                    "MPV",
                                )

                        val playViewIntent =
                            when (selectPlay) {
                                "VLC" -> Intent(browser, PlayViewVlc::class.java)
                                "EXO" -> Intent(browser, PlayViewExo2::class.java)
                                else -> Intent(browser, PlayViewMpv::class.java)
                            }
                        // single URLs are opened with the player chosen in the preference
                        playViewIntent.putExtra("isSingleUrl", true)
                        // The player receives the resolved URL directly, so no drive115
                        // credentials are passed to it.
                        playViewIntent.putExtra("videoUrl", playUrl)

                        browser.startActivity(playViewIntent)
                    }
                } else {
                    ActivityUtils.showToast(
                        browser,
                        R.string.not_video,
                        browser.applicationContext,
                        1,
                    )
                }
            } else {
                // 文件夹
                if (NameTools.isVideoExtension(NameTools.getFileExtension(item.fn))) {
                    ActivityUtils.showToast(
                        browser,
                        R.string.please_select_folder,
                        browser.applicationContext,
                        1,
                    )
                }
            }
        }
        if (type == "IMPORT") {
            // The dialog is shown on the calling thread before the background work starts.
            browser.loadingDialog?.show()
            // This scope is not tied to the activity's lifecycle, so the fetch keeps running after
            // the browser closes, and the later UI calls still target that browser.
            CoroutineScope(Dispatchers.IO).launch {
                VideoInfoGetUtil.getInstance().fetchVideoInfo(
                    item.fn,
                    browser.applicationContext,
                    "alist",
                    sourceId = sourceId,
                    fid = item.fid,
                    size = item.fs,
                )
                // The dialog and toast are Android view operations, so they must run on the main
                // thread. The success toast follows once fetchVideoInfo returns.
                withContext(Dispatchers.Main) {
                    browser.loadingDialog?.dismiss()
                    ActivityUtils.showToast(
                        browser,
                        R.string.import_success,
                        browser.applicationContext,
                        1,
                    )
                }
            }
        }
        if (type == "REFRESH") {
            // The source lookup is a database read, so it runs on IO. If no source matches
            // sourceId, no dialog or toast appears.
            CoroutineScope(Dispatchers.IO).launch {
                AppDatabase
                    .getInstance(browser.applicationContext)
                    .getVideoSourceDao()
                    .findById(sourceId)
                    ?.let { it1 ->
                        withContext(Dispatchers.Main) {
                            // The dialog is shown only after the source is found, which keeps the
                            // missing-source case silent.
                            browser.loadingDialog?.show()
                            ActivityUtils.showToast(
                                browser,
                                R.string.refresh_tip,
                                browser.applicationContext,
                                1,
                            )
                        }
                        // The user ID and refresh token come from the stored source, while the
                        // access token is the one given to this handler.
                        Drive115Tools
                            .getInstance()
                            .updateSource(
                                0,
                                browser,
                                it1,
                                item.fid,
                                token,
                                it1.userId,
                                it1.refreshToken,
                            )
                        // This step runs after updateSource returns, so the dialog stays visible
                        // for the whole refresh.
                        withContext(Dispatchers.Main) {
                            browser.loadingDialog?.dismiss()
                            ActivityUtils.showToast(
                                browser,
                                R.string.refresh_success,
                                browser.applicationContext,
                                1,
                            )
                        }
                    }
            }
        }
    }
}
