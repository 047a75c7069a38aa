/*
 * Handles two unrelated callbacks behind one four-argument signature, selected by the case number.
 * The five constructor values and the four call arguments are cast per case when the callback
 * runs. In case 0 they carry a server line picked in the media detail screen: the line list is
 * rewritten so at most one entry is current, the label is shown and set as the server domain, and
 * saving goes to a background task. In other cases, the addressType string chooses how to act on
 * the tapped SMB entry.
 */
package com.pelnolor.afusekt.mainView.activity

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.liveData.MediaServerLineTable
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewVlc
import com.pelnolor.afusekt.recyclerviewAdapter.FileSelectAdapter
import com.pelnolor.afusekt.tools.NameTools
import com.pelnolor.afusektv.R
import com.google.android.material.materialswitch.MaterialSwitch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Case 0 handles picking a server line in the media detail view,
 * any other case handles an action on an SMB file entry in the video browser.
 */
class ServerLineSwitchListener(
    val owner: KeyEvent.Callback,
    val value1: Any?,
    val value2: Any?,
    val value3: Any?,
    val value4: Any?,
    val value5: Any?,
    val caseIndex: Int,
) : Function4<Any?, Any?, Any?, Any?, Unit> {


    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (caseIndex) {
            0 -> {
                // Here the owner is a MaterialSwitch, and it is unchecked on every pick.
                val adapterSetIndex =
                    (owner as MaterialSwitch)
                val activityDetail = value1 as MediaActivityDetail
                val multipleLine = value2 as TextView
                val defaultLine = value3 as TextView
                val nowItem = value4 as VideoSource
                val multipleLineOriginLayout =
                    value5 as LinearLayout
                val multipleLineList = p1 as MediaServerLineTable
                val serverAdapter = p2 as MediaServerLineAdapter
                val nowIndex = p3 as Int
                val isNow = p4 as Boolean

                adapterSetIndex.isChecked = false
                // The copy is shallow: the list is new, but isNow is set on the same item objects
                // the adapter holds.
                val changeList =
                    serverAdapter.currentList.let {
                        ArrayList(
                            it,
                        )
                    }
                // Only the tapped line may stay selected
                changeList.forEach {
                    it.isNow = false
                }
                // nowIndex must be inside the list. For example, with three lines, tapping index 1
                // with isNow true leaves only item 1 current. With isNow false no line is current,
                // so the default line's text is used.
                changeList[nowIndex].isNow = isNow

                val nowDefaultLine = changeList.firstOrNull {
                    it.isNow == true
                }

                // Without a selected line the default line is shown
                if (nowDefaultLine != null) {
                    multipleLine.text = nowDefaultLine.serverLine
                } else {
                    multipleLine.text = defaultLine.text
                }
                activityDetail.binding.multipleLineSelect.text =
                    multipleLine.text
                // Later requests read serverDomain, such as removeFromResume in ItemActionLambda,
                // so they go to the line now shown.
                activityDetail.serverDomain = multipleLine.text.toString()
                // Saving runs on IO and receives the edited list, the views and the switch, so
                // that work can reach them.
                activityDetail.lifecycleScope.launch(Dispatchers.IO) {
                    ServerLineSaveAction(nowItem, multipleLine, activityDetail, changeList, nowItem.id, serverAdapter, defaultLine, multipleLineOriginLayout, adapterSetIndex)()
                }
            }

            else -> {
                val videoBrowser = owner as VideoBrowser
                val account = value1 as String
                val password = value2 as String
                val httpPath = value3 as String
                val nowPath = value4 as String
                val sourceId = value5 as String
                val addressType = p2 as String
                val operateAdapter = p3 as FileSelectAdapter
                val nowIndex = p4 as Int

                // nowIndex indexes the browser's cachedItems, not operateAdapter, and must be
                // inside that list.
                val clickItem =
                    videoBrowser.cachedItems[nowIndex]
                // Each addressType is checked separately. An unknown value does nothing, and p1 is
                // never read.
                if (addressType == "NEXT") {
                    val intent =
                        Intent(
                            videoBrowser,
                            VideoBrowser::class.java,
                        )
                    intent.putExtra("type", "SMB")
                    intent.putExtra("account", account)
                    intent.putExtra("password", password)
                    intent.putExtra("address", httpPath)
                    // The child path is a plain concatenation. For example, nowPath "/movies/" and
                    // the item "a/" give "/movies/a/".
                    intent.putExtra(
                        "nowPath",
                        nowPath + clickItem,
                    )
                    intent.putExtra("sourceId", sourceId)
                    videoBrowser.startActivity(intent)
                }
                if (addressType == "SELECT") {
                    val fileType =
                        NameTools.getFileExtension(clickItem.toString())
                    // Only the extension decides whether the entry plays. A non-video entry just
                    // shows a toast.
                    if (!NameTools.isVideoType(fileType)) {
                        com.pelnolor.afusekt.tools.ActivityUtils.showToast(
                            videoBrowser,
                            R.string.not_video,
                            videoBrowser.applicationContext,
                            1,
                        )
                    } else {
                        // The account and password are URI-encoded, but in the path only "#" is
                        // changed. For example, the account "a b" becomes "a%20b", and "/m/#1.mkv"
                        // becomes "/m/%231.mkv".
                        val videoPath =
                            "smb://${Uri.encode(account)}:${Uri.encode(password)}@$httpPath${"$nowPath$clickItem".replace("#", "%23")}"
                        val intent =
                            Intent(
                                videoBrowser,
                                PlayViewVlc::class.java,
                            )
                        intent.putExtra("isSingleUrl", true)
                        intent.putExtra("videoUrl", videoPath)
                        videoBrowser.startActivity(intent)
                    }
                }
                if (addressType == "IMPORT") {
                    val loadingDialog =
                        videoBrowser.loadingDialog
                    // When loadingDialog is null, the import runs with no dialog.
                    loadingDialog?.show()
                    // This scope is not tied to the browser's lifecycle, so the task keeps running
                    // after the screen closes.
                    CoroutineScope(Dispatchers.IO).launch {
                        SmbVideoInfoTask(
                            nowPath,
                            clickItem.toString(),
                            videoBrowser,
                            sourceId,
                        ).run()
                    }
                }
                // Refresh starts the sync task the same way, but without showing the loading
                // dialog.
                if (addressType == "REFRESH") {
                    CoroutineScope(Dispatchers.IO).launch {
                        SmbSourceSyncTask(
                            nowPath,
                            clickItem.toString(),
                            videoBrowser,
                            sourceId,
                        ).run()
                    }
                }
            }
        }
    }
}
