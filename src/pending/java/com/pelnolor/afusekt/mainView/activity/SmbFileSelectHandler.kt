package com.pelnolor.afusekt.mainView.activity

import android.content.Intent
import android.net.Uri
import com.pelnolor.afusekt.tools.ActivityUtils
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.tools.NameTools
import com.pelnolor.afusekt.tools.SmbServiceTools
import com.pelnolor.afusekt.tools.VideoInfoGetUtil
import com.pelnolor.afusektv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements a four-argument function type, so an instance can be used wherever a (Any, String,
 * FileSelectAdapter, Int) -> Unit is expected.
 */
internal class SmbFileSelectHandler(
    private val browser: VideoBrowser,
    private val account: String,
    private val password: String,
    private val address: String,
    private val nowPath: String,
    private val sourceId: String
) : (Any, String, com.pelnolor.afusekt.recyclerviewAdapter.FileSelectAdapter, Int) -> Unit {

    override fun invoke(adapter: Any, action: String, holder: com.pelnolor.afusekt.recyclerviewAdapter.FileSelectAdapter, position: Int) {
        // position must index cachedItems. Paths are joined by plain concatenation, so nowPath
        // "/movies/" and file "a.mkv" give "/movies/a.mkv".
        val file = browser.cachedItems[position]
        if (action == "NEXT") {
            val intent: Intent = Intent(browser, VideoBrowser::class.java)
            intent.putExtra("type", "SMB")
            intent.putExtra("account", account)
            intent.putExtra("password", password)
            intent.putExtra("address", address)
            intent.putExtra("nowPath", nowPath+file)
            intent.putExtra("sourceId", sourceId)
            browser.startActivity(intent)
        }
        if (action == "SELECT"){
            val type = NameTools.getFileExtension(file)
            if (NameTools.isVideoType(type)){
                var url: String = "smb://"
                // Credentials are percent-encoded so that ':' or '@' in them cannot break the
                // userinfo part; account "a@b" becomes "a%40b".
                url+="${Uri.encode(account)}:${Uri.encode(password)}@"
                url+=address+nowPath+file
                browser.playVideo(url)
            }else{
                ActivityUtils.showToast(browser, R.string.not_video, browser.applicationContext, 1)
            }
        }
        if (action == "IMPORT"){
            browser.loadingDialog?.show()
            CoroutineScope(Dispatchers.IO).launch {
                val filePath = nowPath+file
                val getUtil = VideoInfoGetUtil.getInstance()
                getUtil.getVideoInfo(file, browser.applicationContext, "SMB", sourceId, filePath, 0L)
                // 切换到主线程更新 UI
                withContext(Dispatchers.Main) {
                    browser.loadingDialog?.dismiss()
                    ActivityUtils.showToast(browser, R.string.import_success, browser.applicationContext, 1) }
            }
        }
        if (action == "REFRESH"){
            CoroutineScope(Dispatchers.IO).launch {
                val filePath = nowPath+file
                val sourceDao = AppDatabase.getDatabase(browser.applicationContext).getVideoSourceDao()
                // If no source matches sourceId, the block is skipped and no dialog or toast
                // appears.
                sourceDao.findById(sourceId)?.let {
                    withContext(Dispatchers.Main){
                        browser.loadingDialog?.show()
                        ActivityUtils.showToast(
                            browser,
                            R.string.refresh_tip,
                            browser.applicationContext,
                            1
                        )
                    }
                    // The rescan runs on the IO thread while the dialog stays shown, and the
                    // dialog is dismissed only after this returns.
                    SmbServiceTools.getAllVideoDataSmb(browser.applicationContext, it,filePath)
                    withContext(Dispatchers.Main){
                        browser.loadingDialog?.dismiss()
                        ActivityUtils.showToast(browser, R.string.refresh_success, browser.applicationContext, 1)
                    }
                }
            }
        }
    }
}
