/*
 * Handles popup menu choices for two screens, picked by mode. Mode 0 on the library screen
 * compares the chosen item's title with string resources and acts on the video source: refresh,
 * hide or show, reset status or auth, list all videos, delete, open the source by its type, or
 * edit its preferences. Any other mode treats the payload as a key, shows the chosen title as the
 * play mode and saves it. Both branches return true, so every click counts as consumed, including
 * titles that match no entry.
 */
package com.pelnolor.afusekt.mainView.activity

import android.content.Intent
import android.text.InputType
import android.view.MenuItem
import android.widget.PopupMenu
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.Drive189Tools
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.launch

class PopupMenuItemListener2(
    val view: BaseActivity<*>,
    val videoSource: Any?,
    val mode: Int
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (mode) {
            0 -> {
                // These bare casts throw ClassCastException on a wrong type and otherwise
                // smart-cast view and videoSource for the rest of the branch.
                view as LibraryView
                videoSource as VideoSource
                if (item.title == view.getString(R.string.refresh_text)) {
                    // For a scanned source, a refresh already in progress only shows a toast; no
                    // second refresh starts. Unscanned sources (media servers) sign in again.
                    if (videoSource.isScan) {
                        if (!videoSource.refresh) {
                            view.videoSourceControl("refresh", videoSource)
                        } else {
                            Toast.makeText(
                                view,
                                view.getResources().getString(R.string.loading_video_source),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        view.lifecycleScope.launch {
                            PopMenuLoginTask(videoSource, view).invoke()
                        }
                    }
                } else if (item.title == view.getString(R.string.hide) || item.title == view.getString(
                        R.string.show
                    )
                ) {
                    // Both the hide and the show titles send the same "show" command.
                    view.videoSourceControl("show", videoSource)
                } else if (item.title == view.getString(R.string.reset_status)) {
                    // Reset status runs its task on the library screen's lifecycleScope, so it is
                    // cancelled with the screen.
                    view.lifecycleScope.launch {
                        PopMenuRefreshTask(view, videoSource).invoke()
                    }
                } else if (item.title == view.getString(R.string.reset_auth)) {
                    // Auth reset is handed the screen's loading dialog together with the source
                    // and app context.
                    Drive189Tools.getInstance()
                        .resetAuth(view.loadingDialog, videoSource, view.applicationContext)
                } else if (item.title == view.getString(R.string.see_all_text)) {
                    // 跳转到查看更多页面
                    val intent1 = Intent(view.applicationContext, AllVideoView::class.java)
                    intent1.putExtra("msg", "videoSource")
                    intent1.putExtra("msg2", "all")
                    // The list screen gets the backup name when one is set and the plain name
                    // otherwise.
                    if (videoSource.backup.isEmpty()) {
                        intent1.putExtra("sourceName", videoSource.name)
                    } else {
                        intent1.putExtra("sourceName", videoSource.backup)
                    }
                    intent1.putExtra("sourceId", videoSource.id)
                    view.startActivity(intent1)
                } else if (item.title == view.getString(R.string.delete)) {
                    // Like refresh, delete is refused with a toast while the source is still
                    // refreshing.
                    if (!videoSource.refresh) {
                        view.videoSourceControl("delete", videoSource)
                    } else {
                        Toast.makeText(
                            view,
                            view.getResources().getString(R.string.loading_video_source),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else if (item.title == view.getString(R.string.go_in)) {
                    // Source type strings are compared case-sensitively; a type matching none of
                    // these branches is opened through PopMenuGoInsideTask.
                    if (videoSource.sourceType == "jellyfin" || videoSource.sourceType == "emby") {
                        // A non-empty lock password makes the user type a password first, and
                        // PasswordConfirmListener with mode 0 handles the positive button.
                        if (videoSource.lockPassword.isNotEmpty()) {
                            // 使用该要求密码
                            val editLayout = TextInputLayout(view)
                            editLayout.setHint(view.getString(R.string.enter_password))
                            val editText = TextInputEditText(view)
                            editText.inputType =
                                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                            editLayout.addView(editText)
                            MaterialAlertDialogBuilder(view)
                                .setTitle(view.getString(R.string.enter_password))
                                .setView(editLayout)
                                .setPositiveButton(
                                    view.getString(R.string.sure_text),
                                    PasswordConfirmListener(
                                        editText,
                                        videoSource,
                                        view,
                                        0
                                    )
                                )
                                .setNegativeButton(
                                    view.getString(R.string.cancel_text),
                                    DismissDialogListener(4)
                                )
                                .show()
                        } else {
                            // Without a lock password the media screen opens straight away, marked
                            // as not the home entry.
                            val intent1 = Intent(view, MediaMainActivity::class.java)
                            intent1.putExtra("videoSourceId", videoSource.id)
                            intent1.putExtra("isHome", false)
                            view.startActivity(intent1)
                        }
                    } else if (videoSource.sourceType == "fnOs") {
                        val intent = Intent(view, MediaMainActivity::class.java)
                        // fnOs sources reuse the media screen, told by the serverType extra which
                        // server kind to use.
                        intent.putExtra("serverType", "FnServer")
                        intent.putExtra("videoSourceId", videoSource.id)
                        view.startActivity(intent)
                    } else if (videoSource.sourceType == "Plex") {
                        val intent = Intent(view, PlexActivity::class.java)
                        intent.putExtra("videoSourceId", videoSource.id)
                        view.startActivity(intent)
                    } else {
                        view.lifecycleScope.launch {
                            PopMenuGoInsideTask(view, videoSource).invoke()
                        }
                    }
                } else if (item.title == view.getString(R.string.preferences)) {
                    // Preferences open the sort screen with the source id as its message.
                    view.openActivityWithMessage(EditMediaServerSortView::class.java, videoSource.id)
                }
                return true
            }
            else -> {
                // Other modes: videoSource is the key suffix, so a key of "42" saves the title
                // under "play_mode_42" and shows it on the screen's play mode label.
                view as EditMediaServerSortView
                videoSource as String
                view.binding.playModelValue.text = item.title
                SpUtil.getInstance().putString2(
                    view.applicationContext,
                    "play_mode_${videoSource}",
                    item.title.toString()
                )
                return true
            }
        }

    }

}
