/*
 * Click listener for file-browser entries whose behaviour depends on which constructor built it.
 * The SMB constructor sets kind 0 and the WebDAV constructor sets kind 1; the two differ only in
 * the order of their first two parameters. For SMB, a click opens a new FileBrowser activity and
 * passes the credentials and the joined path as extras. For WebDAV, it derives a directory name
 * and asks OkHttpUtil to list it, handing the browser's handlerWebDav as the handler.
 */
package com.pelnolor.afusekt.mainView.activity

import android.content.Intent
import android.view.View
import com.pelnolor.afusekt.tools.OkHttpUtil
import com.google.android.material.snackbar.Snackbar

class FileBrowserNavListener : View.OnClickListener {

    private var kind: Int = 0
    private var browser: FileBrowser ?= null
    private var account: String?= null
    private var password: String?= null
    private var address: String?= null
    private var basePath: String?= null
    private var path: String?= null

    // SMB：打开子目录
    constructor(browser: FileBrowser,
                account: String?,
                password: String?,
                address: String?,
                nowPath: String?, itemPath: String?) {
        kind = 0
        this.browser = browser
        this.account = account
        this.password = password
        this.address = address
        this.basePath = nowPath
        this.path = itemPath
    }

    // WebDAV：进入目录
    constructor(account: String?,
                browser: FileBrowser?,
                password: String?,
                address: String?,
                nowPath: String?, itemPath: String?) {
        kind = 1
        this.account = account
        this.browser = browser
        this.password = password
        this.address = address
        this.basePath = nowPath
        this.path = itemPath
    }

    override fun onClick(view: View) {
        val mContext = browser
        val account = account
        if (kind == 0) {
            // deeper layer
            val bundle = Intent(mContext, FileBrowser::class.java)
            bundle.putExtra("type", "SMB")
            bundle.putExtra("account", account)
            bundle.putExtra("password", password)
            bundle.putExtra("address", address)
            // nowPath and itemPath are joined with no separator added, so nowPath must already end
            // in one where one is needed.
            bundle.putExtra("nowPath", basePath + path)
            mContext!!.startActivity(bundle)
        } else {
            // 检查路径是否以 / 结尾
            if (account!!.last() == '/') {
                // 如果根目录只有一个斜杠 也就是/目录
                if (account.length > 1) {
                    // 取出最后一级目录名（去掉结尾的 /）
                    val lastSlashIndex = FileBrowser.getPathOffset(account)
                    // If getPathOffset returns the index of the slash before the last name, for
                    // example 2 for "/a/b/", the slice is "b".
                    val sliceString = account.substring(lastSlashIndex + 1, account.length - 1)
                    val okHttpUtil = OkHttpUtil.getInstance()
                    val path = address + sliceString
                    okHttpUtil.requestWebdavList(
                        password,
                        path,
                        basePath.orEmpty(),
                        this.path,
                        mContext!!.handlerWebDav,
                        ""
                    )
                } else {
                    // A path of just "/" is the root, so there is nothing above it to open here
                    // and the user is told to use the back key.
                    Snackbar.make(view, "请使用返回键返回上一层", Snackbar.LENGTH_SHORT).show()
                }
            }
        }
    }
}
