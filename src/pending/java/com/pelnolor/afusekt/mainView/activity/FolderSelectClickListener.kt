/*
 * Handles clicks that either switch the media server line on the video detail screen or toggle a
 * folder in or out of the file browser's selected sources. The constructor used decides the mode
 * and which objects land in the untyped operand fields. onClick casts those fields back by
 * position for that mode, so the assignment order in each constructor has to line up with the
 * casts in the branch it feeds. Mode 0 flips the multi-line switch and updates the shown line.
 * Mode 1 and every other mode add or remove a VideoSource in browser.videoSources, tagged SMB or
 * webdav respectively.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.View
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.databinding.ActivityFileBrowserBinding
import com.pelnolor.afusekt.databinding.ActivityVideoDetailViewBinding
import com.pelnolor.afusekt.liveData.MediaServerLineTable
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.mainView.MsAdapter
import com.pelnolor.afusektv.R
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FolderSelectClickListener : View.OnClickListener {
    /**
     * Selects the branch in onClick: the line constructor always sets 0, while the browser
     * constructor stores whatever mode its caller passes.
     */
    val mode: Int
    val folderPath: String
    val label: TextView
    /**
     * Each operand's meaning depends on mode; the casts at the top of each onClick branch show
     * what it holds there.
     */
    val operand1: Any
    val operand2: Any
    val operand3: Any
    val operand4: Any
    val operand5: Any
    val operand6: Any
    val operand7: Any

    constructor(
        lineList: MutableList<MediaServerLineTable>,
        linesSwitch: MaterialSwitch,
        activity: MediaActivityDetail,
        serverDomainView: TextView,
        lineNameView: TextView,
        videoSource: VideoSource,
        folderPath: String,
        adapter: MediaServerLineAdapter,
        linesLayout: LinearLayout,
    ) {
        mode = 0
        label = serverDomainView
        operand1 = lineList
        operand2 = linesSwitch
        operand3 = activity
        operand4 = lineNameView
        operand5 = videoSource
        this.folderPath = folderPath
        operand6 = adapter
        operand7 = linesLayout
    }

    constructor(
        folderPath: String,
        browser: FileBrowser,
        sourceId: String,
        item: TextView,
        serverId: String,
        userId: String,
        token: String,
        icon: ImageView,
        adapter: MsAdapter,
        mode: Int,
    ) {
        this.mode = mode
        this.folderPath = folderPath
        label = item
        operand1 = browser
        operand2 = sourceId
        operand3 = serverId
        operand4 = userId
        operand5 = token
        operand6 = icon
        operand7 = adapter
    }

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val list = operand1 as MutableList<MediaServerLineTable>
                val csm = operand2 as MaterialSwitch
                val activity = operand3 as MediaActivityDetail
                val multiLine = operand4 as TextView
                val videoSource = operand5 as VideoSource
                val adapter = operand6 as MediaServerLineAdapter
                val linesLayout = operand7 as LinearLayout
                // With no lines there is nothing to choose, so the switch is left unchanged.
                if (list.isEmpty()) return
                csm.isChecked = !csm.isChecked
                // When checked, the current mark is cleared from every line. When unchecked, only
                // the first line is marked, and the other lines' flags are left as they were.
                if (csm.isChecked) list.forEach { it.isNow = false } else list[0].isNow = true
                // This is null exactly when the switch is now checked, since that path cleared
                // every flag, and the label then falls back to the multi-line view's text.
                // Example: unchecked with lines A and B, A is marked and the label shows A's
                // serverLine.
                val currentLineDetail = list.firstOrNull { it.isNow }
                if (currentLineDetail != null) label.text = currentLineDetail.serverLine else label.text = multiLine.text
                val binding = activity.binding as ActivityVideoDetailViewBinding
                binding.multipleLineSelect.text = label.text
                // The activity's serverDomain is kept equal to the label text.
                activity.serverDomain = label.text.toString()
                // The block switches straight back to the main dispatcher, so the adapter refresh
                // and view changes run on the UI thread.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    withContext(Dispatchers.Main) {
                        adapter.refresh(list)
                        // The video source's sourceMultiLine is rewritten from the label only when
                        // no single line is current.
                        if (currentLineDetail == null) {
                            multiLine.text = label.text
                            videoSource.sourceMultiLine = label.text.toString()
                        }
                        // The line picker is hidden after every switch, whichever way it went.
                        linesLayout.visibility = View.GONE
                    }
                }
            }

            1 -> {
                val browser = operand1 as FileBrowser
                val sourceId = operand2 as String
                val serverId = operand3 as String
                val userId = operand4 as String
                val token = operand5 as String
                val protocol = operand6 as ImageView
                val adapter = operand7 as BaseAdapter
                // A trailing slash marks a folder; anything else only shows a snackbar asking for
                // a folder.
                if (folderPath.endsWith("/")) {
                    val list = browser.videoSources
                    // Selection is keyed by the displayed name, so tapping an already selected
                    // name removes that entry instead of adding a duplicate.
                    val file = list.find { it.name == label.text.toString() }
                    if (file == null) {
                        // The id is sourceId, '*', the name, '-', serverId; e.g. s1, Movies and
                        // srv give s1*Movies-srv. The sourceUrl is serverId followed directly by
                        // folderPath.
                        list.add(
                            VideoSource(
                                "${sourceId}*${label.text}-${serverId}",
                                label.text.toString(),
                                userId,
                                token, "SMB",
                                introduction = "",
                                sourceUrl = "${serverId}${folderPath}",
                                sourceMultiLine = ""
                            )
                        )
                        protocol.setImageResource(R.drawable.folder_fill)
                        val binding = browser.binding as ActivityFileBrowserBinding
                        // The app bar title is rebuilt from the list size after each add or
                        // remove.
                        binding.topAppBar.title = "已选择${list.size}项"
                    } else {
                        protocol.setImageResource(R.drawable.folder)
                        list.removeAt(list.indexOf(file))
                        val binding = browser.binding as ActivityFileBrowserBinding
                        binding.topAppBar.title = "已选择${list.size}项"
                    }
                    // Redraws the list so each folder icon matches the new selection.
                    adapter.notifyDataSetChanged()
                } else {
                    Snackbar.make(
                        view,
                        "请选择文件夹",
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }

            else -> {
                val browser = operand1 as FileBrowser
                val sourceId = operand2 as String
                val userId = operand3 as String
                val token = operand4 as String
                val sourceUrl = operand5 as String
                val protocol = operand6 as ImageView
                val adapter = operand7 as BaseAdapter
                // last() throws on an empty folderPath, whereas endsWith in mode 1 simply returns
                // false.
                if (folderPath.last() == '/') {
                    val list = browser.videoSources
                    val file = list.find { it.name == label.text.toString() }
                    if (file == null) {
                        // Here the id is sourceId joined directly to the name, and sourceUrl is
                        // the string read from operand5.
                        list.add(
                            VideoSource(
                                "${sourceId}${label.text}",
                                label.text.toString(),
                                userId,
                                token, "webdav",
                                introduction = "", sourceUrl = sourceUrl, sourceMultiLine = ""
                            )
                        )
                        protocol.setImageResource(R.drawable.folder_fill)
                    } else {
                        protocol.setImageResource(R.drawable.folder)
                        list.removeAt(list.indexOf(file))
                    }
                    // Unlike mode 1, this branch leaves the app bar title unchanged and only
                    // redraws the list.
                    adapter.notifyDataSetChanged()
                } else {
                    Snackbar.make(
                        view,
                        "请选择文件夹",
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
