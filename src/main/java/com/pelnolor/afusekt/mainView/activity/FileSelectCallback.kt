/*
 * Reacts to actions on entries of a cloud-drive file list, where the adapter reports the item, an
 * action string and a position. The selector set at construction decides how the item is cast: as
 * 115 drive file data, as an AliYun drive list item, or as a VideoBrowser.AliYunDrive root. "NEXT"
 * opens a new VideoBrowser for the folder and passes the tokens and sourceId as intent extras.
 * "SELECT" plays a video file through the browser, and "IMPORT" and "REFRESH" hand work to the
 * browser on background coroutines. No branch uses the adapter or position arguments.
 */
package com.pelnolor.afusekt.mainView.activity

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.bean.AliYunDriveListItem
import com.pelnolor.afusekt.bean.drive115.Drive115FileData
import com.pelnolor.afusekt.recyclerviewAdapter.FileSelectAdapter
import com.pelnolor.afusekt.tools.NameTools
import com.pelnolor.afusektv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * token, refreshToken and tokenType are only forwarded into intents and browser calls; in the 115
 * branch, tokenType is sent as "userId" and passed first to drive115PlayLoad.
 */
class FileSelectCallback(
    private val browser: VideoBrowser,
    private val token: String,
    private val refreshToken: String,
    private val tokenType: String,
    private val sourceId: String,
    private val selector: Int
) : (Any, String, FileSelectAdapter, Int) -> Unit {
    // selector: 0 = 115 drive files, 1 = AliYun drive files, otherwise AliYun drive roots
    override operator fun invoke(item: Any, type: String, adapter: FileSelectAdapter, position: Int) {
        // item must match the selector, or the cast in that branch throws ClassCastException.
        when(selector){
            0 ->{
                val operationType = type
                    val one15FileItem = item as Drive115FileData
                    // Only items whose fc is "0" open a child listing, and the new VideoBrowser
                    // gets their fid as the folder to list.
                    if(operationType == "NEXT" && one15FileItem.fc == "0"){
                        val intent = Intent(browser.applicationContext,VideoBrowser::class.java)
                        intent.putExtra("type","drive115")
                        intent.putExtra("token",token)
                        intent.putExtra("refresh_token",refreshToken)
                        intent.putExtra("fid",one15FileItem.fid)
                        intent.putExtra("userId",tokenType)
                        intent.putExtra("sourceId",sourceId)
                        browser.startActivity(intent)
                    }
                // An item with fc "1" is played only if NameTools finds a video extension in its
                // name; otherwise the not_video toast is shown.
                if (operationType == "SELECT"){
                    if(one15FileItem.fc == "1"){
                        val fileExt = NameTools.getFileExtension(one15FileItem.fn)
                        if (NameTools.isVideoType(fileExt)){
                            // Playback runs in the activity's lifecycleScope, so it is cancelled
                            // when the browser is destroyed.
                            browser.lifecycleScope.launch {
                                browser.drive115PlayLoad(tokenType, refreshToken, one15FileItem, sourceId)
                            }
                        }else {
                            Toast.makeText(browser.applicationContext, browser.getString(R.string.not_video), Toast.LENGTH_LONG).show()
                        }
                    }else{
                        // For any other fc value, a name with a video extension gets the
                        // please_select_folder hint, and any other name is ignored.
                        val fileExt = NameTools.getFileExtension(one15FileItem.fn)
                        if (NameTools.isVideoType(fileExt)){
                            Toast.makeText(browser.applicationContext, browser.getString(R.string.please_select_folder), Toast.LENGTH_LONG).show()
                        }
                    }
                }
                if (operationType == "IMPORT"){
                    // This branch shows the loading dialog on the calling thread before the IO
                    // work starts and never hides it, so closing it is left to the work launched
                    // next.
                    browser.loadingDialog?.show()
                    // A new CoroutineScope on Dispatchers.IO is not tied to the activity's
                    // lifecycle, so the import keeps running if the browser closes; the same
                    // object is passed both as Drive115FileData and as the raw item.
                    CoroutineScope(Dispatchers.IO).launch {
                        browser.drive115ImportLoad(one15FileItem,item,sourceId)
                    }

                }
                if (operationType == "REFRESH"){
                    CoroutineScope(Dispatchers.IO).launch {
                        // Init115FileSelectTask runs synchronously inside the IO coroutine and
                        // receives the item both as Drive115FileData and as the raw Any.
                        Init115FileSelectTask(one15FileItem,browser,sourceId, token, item).run()
                    }
                }
            }
            1 -> {
                val operationType = type
                val aliYunDriveItem = item as AliYunDriveListItem
                // An AliYun item opens a child listing only when its type is "folder", using its
                // file_id as parent_file_id and its drive_id as driveId.
                if(operationType == "NEXT" && aliYunDriveItem.type == "folder"){
                    val intent = Intent(browser.applicationContext,VideoBrowser::class.java)
                    intent.putExtra("type","AliYun")
                    intent.putExtra("fileType","folder")
                    intent.putExtra("access_token",token)
                    intent.putExtra("refresh_token",refreshToken)
                    intent.putExtra("token_type",tokenType)
                    intent.putExtra("parent_file_id",aliYunDriveItem.file_id)
                    intent.putExtra("driveId",aliYunDriveItem.drive_id)
                    intent.putExtra("sourceId",sourceId)
                    browser.startActivity(intent)
                }
                if(operationType == "SELECT"){
                    // Unlike the 115 branch, SELECT here does not check the item's type, only the
                    // extension of its name.
                    if (NameTools.isVideoType(NameTools.getFileExtension(aliYunDriveItem.name))){
                        browser.lifecycleScope.launch {
                            browser.playAliYunFile(aliYunDriveItem,sourceId, token)
                        }
                    }else {
                        Toast.makeText(browser.applicationContext, browser.getString(R.string.not_video), Toast.LENGTH_LONG).show()
                    }
                }
                if (operationType == "IMPORT"){
                    browser.loadingDialog?.show()
                    CoroutineScope(Dispatchers.IO).launch {
                        browser.importAliYunFile(aliYunDriveItem,sourceId)
                    }

                }
                if (operationType == "REFRESH"){
                    // The refresh also runs on an IO coroutine that is not tied to the activity's
                    // lifecycle.
                    CoroutineScope(Dispatchers.IO).launch {
                        browser.refreshAliYunFile(aliYunDriveItem,sourceId, token)
                    }
                }
            }
            else -> {
                val operationType = type
                val aliYunDrive = item as VideoBrowser.AliYunDrive
                // A root item is a drive, so NEXT lists that drive from parent_file_id "root" with
                // an empty marker, and the drive's id becomes driveId.
                if(operationType == "NEXT"){
                    val intent = Intent(browser.applicationContext,VideoBrowser::class.java)
                    intent.putExtra("type","AliYun")
                    intent.putExtra("fileType","folder")
                    intent.putExtra("access_token",token)
                    intent.putExtra("refresh_token",refreshToken)
                    intent.putExtra("token_type",tokenType)
                    intent.putExtra("parent_file_id","root")
                    intent.putExtra("marker","")
                    intent.putExtra("driveId",aliYunDrive.id)
                    intent.putExtra("sourceId",sourceId)
                    browser.startActivity(intent)
                }
                if (operationType == "SELECT"){
                    // Selecting a root shows a fixed message instead of playing anything; IMPORT
                    // and REFRESH have no effect in this branch.
                    Toast.makeText(browser.applicationContext, "根目录不支持", Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
