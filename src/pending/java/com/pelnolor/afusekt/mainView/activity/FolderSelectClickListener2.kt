/*
 * Toggles a folder in the file browser's selection when its row is clicked. For a directory,
 * alistFolder.videoSources is searched by the row's label text. If no match is found, a new alist
 * VideoSource built from the constructor values is added and the icon is set to filled. Otherwise
 * the match is removed and the icon is reset. The app bar title then shows the selection count and
 * the adapter is refreshed; for a file, only a snackbar is shown.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelnolor.afusekt.bean.Content
import com.pelnolor.afusekt.databinding.ActivityFileBrowserBinding
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusektv.R
import com.google.android.material.snackbar.Snackbar

class FolderSelectClickListener2(
    private val content: Content,
    private val alistFolder: FileBrowser,
    private val bean: String,
    private val activityMainBinding: TextView,
    private val createViewModel: String,
    private val activity: String,
    private val serverId: String,
    private val sourceType: String,
    val inputNumberDialog: String,
    private val debugId: ImageView,
    private val baseViewModel: FileBrowserAdapter
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (content.is_dir) {
            //这里将选中的目录保存到数据类中
            var bean3: VideoSource? = null
            // Matches on the label text rather than content.name, and the first matching source is
            // used.
            for (bean2 in alistFolder.videoSources) {
                if (bean2.name == activityMainBinding.text.toString()){
                    bean3 = bean2
                    break
                }
            }
            if (bean3==null) {
                debugId.setImageResource(R.drawable.folder_fill)
                // Example: bean "a", label "Movies" and createViewModel "/root" give the id
                // "a*Movies-/root" and a path of "/root/" followed by content.name.
                alistFolder.videoSources.add(
                    VideoSource(
                        id = "$bean*${activityMainBinding.text}-$createViewModel",
                        name = activityMainBinding.text.toString(),
                        sourceType = "alist",
                        account = activity,
                        server = serverId,
                        api_key = sourceType,
                        path = "$createViewModel/${content.name}",
                        addressType = inputNumberDialog,
                        embyAddressList = null
                    )
                )
                (alistFolder.binding as ActivityFileBrowserBinding).topAppBar.title =
                    "已选择${alistFolder.videoSources.size}项"
            } else {
                debugId.setImageResource(R.drawable.folder)
                // Removes the entry found above by its index in the list.
                alistFolder.videoSources.removeAt(alistFolder.videoSources.indexOf(bean3))
                (alistFolder.binding as ActivityFileBrowserBinding).topAppBar.title =
                    "已选择${alistFolder.videoSources.size}项"
            }
            // Runs after both adding and removing, so every row is rebound.
            baseViewModel.notifyDataSetChanged()
        } else {
            // 如果当前的 Content 是文件，显示一个简单的提示信息
            Snackbar.make(view, "请选择文件夹", Snackbar.LENGTH_SHORT).show()
        }
    }


}
