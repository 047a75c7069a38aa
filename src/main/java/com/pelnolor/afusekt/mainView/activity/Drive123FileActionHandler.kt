/*
 * Turns a menu action from the file-select list into work on one 123 drive entry. The adapter
 * calls invoke with the entry, an action string, itself and the row position. The entry is cast to
 * Drive123OldFileListDataFile, so any other item type throws. NEXT pushes a new VideoBrowser for
 * the folder. SELECT and IMPORT hand the entry to action objects, REFRESH calls the browser
 * directly, and any other action string does nothing.
 */
package com.pelnolor.afusekt.mainView.activity

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.bean.drive123.Drive123OldFileListDataFile
import com.pelnolor.afusekt.recyclerviewAdapter.FileSelectAdapter
import com.pelnolor.afusekt.tools.NameTools
import com.pelnolor.afusektv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The browser's menu actions on a 123 drive entry: NEXT opens a folder, SELECT plays a video,
 * IMPORT adds it to the library, REFRESH scans a folder into it. previousFileName is the path shown
 * for the folder being browsed.
 */
class Drive123FileActionHandler(
    private val browser: VideoBrowser,
    private val token: String,
    private val sourceId: String,
    private val previousFileName: String
) : (Any, String, FileSelectAdapter, Int) -> Unit {
    override fun invoke(item: Any, type: String, adapter: FileSelectAdapter, position: Int) {
        val file = item as Drive123OldFileListDataFile
        when (type) {
            "NEXT" -> if (file.type != 0) {
                // Only entries with a nonzero type are opened; for type 0, NEXT is ignored. The
                // new screen's path gains one segment, so previousFileName "/movies" and filename
                // "2020" give lastFileName "/movies/2020".
                browser.startActivity(Intent(browser, VideoBrowser::class.java).apply {
                    putExtra("type", "drive123")
                    putExtra("token", token)
                    putExtra("sourceId", sourceId)
                    putExtra("fid", file.fileID)
                    putExtra("lastFileName", "$previousFileName/${file.filename}")
                })
            }
            "SELECT" -> if (NameTools.isVideoType(NameTools.getFileExtension(file.filename))) {
                // Download and play run in the browser's lifecycle scope and stop if it is
                // destroyed; a name without a video extension only shows a toast.
                browser.lifecycleScope.launch { FileSelectDownloadAction(browser, file, token, sourceId).invoke() }
            } else {
                Toast.makeText(browser, browser.getString(R.string.not_video), Toast.LENGTH_LONG).show()
            }
            "IMPORT" -> {
                // The loading dialog is shown on the main thread before the import starts on the
                // IO dispatcher, in a scope not tied to the browser's lifecycle.
                browser.loadingDialog.show()
                CoroutineScope(Dispatchers.IO).launch { FileSelectImportAction(file, file, browser, sourceId, previousFileName).invoke() }
            }
            "REFRESH" -> CoroutineScope(Dispatchers.IO).launch {
                // Unlike IMPORT, REFRESH shows no loading dialog here, and it also runs outside
                // the browser's lifecycle.
                browser.VideoBrowserInit123Select6(file, file, sourceId, token, previousFileName)
            }
        }
    }
}
