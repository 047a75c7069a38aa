package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.SearchDetailGrid

/**
 * 多服务器版本表格中某一版本被点击时的回调。
 */
fun interface ShowOtherServerListener {
    fun showOtherServer(item: SearchDetailGrid)
}
