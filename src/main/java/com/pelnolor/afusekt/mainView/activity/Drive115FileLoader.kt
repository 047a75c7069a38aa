/*
 * Fetches one listing from the 115 drive through Drive115Tools.driveFileGet, gives each file a
 * slash-joined path, appends the files to browser.drive115Items and the adapter, and attaches a
 * scroll listener that carries the response for later pages. A response code of 99 instead clears
 * the stored token, requests a new one and, if that succeeds, restarts loading through
 * browser.getFile. A null response or any other code changes nothing, and isLoading is reset only
 * on the code 0 path.
 */
package com.pelnolor.afusekt.mainView.activity

import android.widget.Toast
import com.pelnolor.afusekt.recyclerviewAdapter.FileSelectAdapter
import com.pelnolor.afusekt.tools.Drive115Tools
import com.pelnolor.afusekt.tools.EndlessRecyclerViewScrollListener
import com.pelnolor.afusekt.tools.SpUtil

class Drive115FileLoader(
    private val accessToken: String,
    private val rootPath: String,
    private val pageSize: Int,
    private val browser: VideoBrowser,
    private val parentId: String,
    private val fileName: String,
    private val adapter2: FileSelectAdapter
) {
    suspend fun load() {
        val getFileData = Drive115Tools.getInstance().driveFileGet(
            accessToken, rootPath, pageSize, browser, parentId, fileName, true
        )
        if (getFileData != null) {
            if (getFileData.code == 0) {
                getFileData.data.forEach { file ->
                    val prefix = getFileData.path.map { it.name }.filter { it.isNotBlank() }
                    file.path = "${prefix.joinToString("/")}/${file.fn}"
                }
                browser.drive115Items.addAll(getFileData.data)
                adapter2.addItems(getFileData.data)
                browser.isLoading = false

                // 添加滚动监听器
                val binding = browser.binding
                binding.fileFold.addOnScrollListener(
                    EndlessRecyclerViewScrollListener(
                        browser.layoutManager!!,
                        Drive115LoadMoreAction(
                            browser,
                            getFileData,
                            accessToken,
                            rootPath,
                            adapter2,
                            fileName,
                            parentId
                        )
                    )
                )
            }
            if (getFileData.code == 99) {
                Toast.makeText(browser, "Token 失效，正在尝试重新获取", Toast.LENGTH_LONG).show()
                SpUtil.getInstance().putString2(browser, fileName, "") // 仅删除sp里关于token的值
                val tk = Drive115Tools.getInstance().getNewAccessToken(
                    browser, fileName, parentId, true
                )
                if (tk != null) {
                    // Retries with the fresh token; a null token ends here with no further load.
                    browser.getFile(tk, rootPath, pageSize, adapter2, fileName, parentId)
                }
            }
        }
    }
}
