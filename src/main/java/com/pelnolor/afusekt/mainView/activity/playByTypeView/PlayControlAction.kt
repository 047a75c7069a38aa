/*
 * Handles a choice from the danmaku control list for one of three player screens, picked by
 * variant: 0 for ExoPlayer, 1 for mpv, anything else for VLC. A String control is compared with
 * localized menu labels. The import label opens a system file chooser through the activity's
 * result launcher. The search label pauses video and danmaku and opens the online search sheet
 * with a DanmuDialogCallback that later resumes them. A SubtitleBean control loads that danmaku in
 * a coroutine, and any other control or unmatched label does nothing.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.LayoutInflater
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.SubtitleBean
import com.pelnolor.afusekt.components.CustomBottomSheetDialogFragment
import com.pelnolor.afusekt.tools.DandanTool
import com.pelnolor.afusektv.R
import kotlinx.coroutines.launch

/**
 * Danmaku control callback: import a local file, search online, or apply a selected subtitle.
 */
internal class PlayControlAction(
    private val activity: BaseActivity<*>,
    private val animeTitle: String,
    private val episodeIndex: Int,
    private val subtitleName: String,
    private val variant: Int
) : (Any) -> Unit {
    /**
     * control is matched by type first and then by label text, so a String acts only when it
     * equals the string resource exactly.
     */
    override fun invoke(control: Any) {
        when (variant) {
            0 -> {
                val self = activity as PlayViewExo2
                if(control is String) {
                    if (control == self.getString(R.string.import_from_local)) {
                        // The base type stays open while EXTRA_MIME_TYPES narrows the picker to
                        // XML and plain-text documents.
                        val intent = Intent(Intent.ACTION_GET_CONTENT)
                        intent.setType("*/*")
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("text/xml", "application/xml", "text/plain"))
                        // If no app can handle the chooser, launch throws
                        // ActivityNotFoundException, which is caught and shown as a short toast
                        // instead.
                        try {
                            self.activityLauncher.launch(Intent.createChooser(intent, "选择弹幕文件"))
                        } catch (ex: ActivityNotFoundException) {
                            Toast.makeText(self.applicationContext, "没有可用的文件管理器", Toast.LENGTH_SHORT).show()
                        }
                    } else if (control == self.getString(R.string.search_onlne)) {
                        // Video and danmaku are paused before the sheet opens, and
                        // DanmuDialogCallback resumes both once the sheet returns.
                        self.player.pause()
                        self.binding.run{ danmakuView.pause() }
                        val customView = LayoutInflater.from(self).inflate(R.layout.dialog_danmu, null)
                        val bottomSheetDialog = CustomBottomSheetDialogFragment(customView, 3)
                        // This secondary constructor takes the activity first and always yields
                        // variant 0.
                        DandanTool.danmuDialog(self, animeTitle, bottomSheetDialog, self.supportFragmentManager, self.lifecycleScope,
                            DanmuDialogCallback(self,bottomSheetDialog,subtitleName,animeTitle,episodeIndex))
                    }
                }else if(control is SubtitleBean){
                    // Loading runs on lifecycleScope, so it is cancelled if the activity is
                    // destroyed first.
                    self.lifecycleScope.launch {
                        // The ExoPlayer screen loads through a top-level loadDanmakuSubtitle that
                        // takes the activity, while the mpv and VLC screens call a member of the
                        // same name.
                        loadDanmakuSubtitle(self,control)
                    }
                }
            }
            1 -> {
                val self = activity as PlayViewMpv
                if(control is String){
                    if (control == self.getString(R.string.import_from_local)){
                        val intent = Intent(Intent.ACTION_GET_CONTENT)
                        intent.setType("*/*")
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("text/xml", "application/xml", "text/plain"))
                        try {
                            self.activityLauncher.launch(Intent.createChooser(intent, "选择弹幕文件"))
                        } catch (ex: ActivityNotFoundException) {
                            Toast.makeText(self, "没有可用的文件管理器", Toast.LENGTH_SHORT).show()
                        }
                    }else if(control == self.getString(R.string.search_onlne)){
                        // mpv pauses through cyclePause, and DanmuDialogCallback variant 1 later
                        // resumes with setPaused(false).
                        self.binding.player.cyclePause()
                        self.binding.danmakuView.pause()
                        val customView = LayoutInflater.from(self).inflate(R.layout.dialog_danmu, null)
                        val bottomSheetDialog = CustomBottomSheetDialogFragment(customView, 3)
                        // Variant 1 selects the mpv branch of DanmuDialogCallback.
                        DandanTool.danmuDialog(self, animeTitle, bottomSheetDialog, self.supportFragmentManager, self.lifecycleScope,
                            DanmuDialogCallback(bottomSheetDialog,self,subtitleName,animeTitle,episodeIndex,1))
                    }
                }else if(control is SubtitleBean) {
                    self.lifecycleScope.launch {
                        self.loadDanmakuSubtitle(control)
                    }
                }
            }
            else -> {
                val self = activity as PlayViewVlc
                if (control is String) {
                    if (control == self.getString(R.string.import_from_local)) {
                        val intent = Intent(Intent.ACTION_GET_CONTENT)
                        intent.setType("*/*")
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("text/xml", "application/xml", "text/plain"))
                        try {
                            // The VLC screen keeps its chooser launcher under the name
                            // activityResultLauncher, and the picked document comes back through
                            // it.
                            self.activityResultLauncher.launch(Intent.createChooser(intent, "选择弹幕文件"))

                        } catch (ex: ActivityNotFoundException) {
                            Toast.makeText(self, "没有可用的文件管理器", Toast.LENGTH_SHORT).show()
                        }
                    } else if (control == self.getString(R.string.search_onlne)) {
                        // mediaPlayer may be null, in which case only the danmaku view is paused.
                        self.mediaPlayer?.pause()
                        self.binding.danmakuView.pause()
                        val customView = LayoutInflater.from(self).inflate(R.layout.dialog_danmu, null)
                        val bottomSheetDialog = CustomBottomSheetDialogFragment(customView, 3)
                        // Variant 2 falls into DanmuDialogCallback's else branch, which is the VLC
                        // one.
                        DandanTool.danmuDialog(
                            self,
                            animeTitle,
                            bottomSheetDialog,
                            self.supportFragmentManager,
                            self.lifecycleScope,
                            DanmuDialogCallback(bottomSheetDialog,self,subtitleName,animeTitle,episodeIndex,2)
                        )
                    }
                }else if(control is SubtitleBean){
                    self.lifecycleScope.launch {
                        self.loadDanmakuSubtitle(control)
                    }
                }
            }
        }
    }
}
