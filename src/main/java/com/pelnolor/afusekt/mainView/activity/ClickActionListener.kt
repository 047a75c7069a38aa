/*
 * Handles clicks for several screens through one View.OnClickListener whose kind picks the action:
 * kinds 0 and 1 open another FileBrowser page for a drive or folder, kind 2 starts playback in
 * MediaActivityDetail, and any other kind shows a list popup on VideoDetailView. The five
 * constructor fields are untyped slots whose meaning changes with kind, so each branch casts them
 * back to the types its constructor stored. The secondary constructors fix kind to 1 and 2, and
 * other kinds come from calling the primary constructor directly.
 */
package com.pelnolor.afusekt.mainView.activity

import android.content.Intent
import android.view.View
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.AliYunDriveListItem
import com.pelnolor.afusekt.bean.EmbyPlayBackInfoBean
import com.pelnolor.afusekt.bean.EmbyVideoDetail
import com.pelnolor.afusekt.liveData.MovieData
import java.io.Serializable

/**
 * A slot holding the wrong type for its kind makes the matching cast in onClick throw
 * ClassCastException when the view is clicked, not when the listener is built.
 */
class ClickActionListener(
    private val activity: BaseActivity<*>,
    private val accessToken: Serializable,
    private val refreshToken: Any,
    private val tokenType: Any,
    private val payload: Any,
    private val kind: Int,
) : View.OnClickListener {
    constructor(payload: AliYunDriveListItem, activity: FileBrowser, accessToken: String, refreshToken: String, tokenType: String) : this(activity, accessToken, refreshToken, tokenType, payload, 1)

    /**
     * For kind 2 the tokenType slot carries the EmbyVideoDetail and the payload slot carries the
     * chosen playback info, while the two strings go into the access and refresh slots.
     */
    constructor(activity: MediaActivityDetail, tokenType: EmbyVideoDetail, accessToken: String, refreshToken: String, payload: EmbyPlayBackInfoBean) : this(activity, accessToken, refreshToken, tokenType, payload, 2)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val context = activity as FileBrowser
                val tokenValue = accessToken as String
                val refreshTokenValue = refreshToken as String
                val tokenTypeValue = tokenType as String
                val driveItem = payload as FileBrowser.AliYunDrive
                // Opens a fresh FileBrowser at the drive root: parent_file_id is "root", marker is
                // empty and driveId comes from the clicked drive, while the three token extras
                // carry the current session forward.
                val intent = Intent(context.applicationContext, FileBrowser::class.java)
                intent.putExtra("type", "AliYun")
                intent.putExtra("fileType", "folder")
                intent.putExtra("access_token", tokenValue)
                intent.putExtra("refresh_token", refreshTokenValue)
                intent.putExtra("token_type", tokenTypeValue)
                intent.putExtra("parent_file_id", "root")
                intent.putExtra("marker", "")
                intent.putExtra("driveId", driveItem.id)
                context.startActivity(intent)
            }
            1 -> {
                val driveItem = payload as AliYunDriveListItem
                val context = activity as FileBrowser
                val tokenValue = accessToken as String
                val refreshTokenValue = refreshToken as String
                val tokenTypeValue = tokenType as String
                // Only folders navigate, so clicking any other item type does nothing here.
                if (driveItem.type == "folder") {
                    val intent = Intent(context.applicationContext, FileBrowser::class.java)
                    intent.putExtra("type", "AliYun")
                    intent.putExtra("fileType", "folder")
                    intent.putExtra("access_token", tokenValue)
                    intent.putExtra("refresh_token", refreshTokenValue)
                    intent.putExtra("token_type", tokenTypeValue)
                    intent.putExtra("parent_file_id", driveItem.file_id)
                    // The folder's own file_id, marker and drive_id replace the root values that
                    // kind 0 sends.
                    intent.putExtra("marker", driveItem.marker)
                    intent.putExtra("driveId", driveItem.drive_id)
                    context.startActivity(intent)
                }
            }
            2 -> {
                val mediaActivity = activity as MediaActivityDetail
                val videoDetail = tokenType as EmbyVideoDetail
                val accessTokenValue = accessToken as String
                // The refresh slot is read here as a user id and passed after the access token,
                // while moviePlay also receives the activity's own userId, serverDomain and
                // sourceId.
                val userIdValue = refreshToken as String
                val selectedSource = payload as EmbyPlayBackInfoBean
                mediaActivity.moviePlay(
                    mediaActivity.userId,
                    mediaActivity.serverDomain,
                    mediaActivity.sourceId,
                    videoDetail,
                    accessTokenValue,
                    userIdValue,
                    selectedSource,
                    "Click",
                    0L,
                    "",
                )
            }
            else -> {
                val videoDetailView = activity as VideoDetailView
                @Suppress("UNCHECKED_CAST")
                val optionList = accessToken as ArrayList<String>
                val movieData = refreshToken as MovieData
                val latestMovieData = tokenType as MovieData
                val mediaSources = payload as List<*>
                // The popup's item callback is a DetailActionCallback built with kind 1 and both
                // MovieData values, so the choice is handled there rather than in this listener.
                videoDetailView.showListPopup(
                    view,
                    optionList,
                    DetailActionCallback(
                        videoDetailView,
                        movieData,
                        latestMovieData,
                        mediaSources,
                        1,
                    ),
                )
            }
        }
    }
}
