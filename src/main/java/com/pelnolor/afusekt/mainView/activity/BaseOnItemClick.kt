package com.pelnolor.afusekt.mainView.activity

import android.app.Activity

/** Click and long press on one list item; as an adapter's (Any) -> Unit callback it hands the click on. */
interface BaseOnItemClick<T> : (Any) -> Unit {
    fun onItemClick(itemBean: T)
    fun onItemLongClick(itemBean: T, position: Int, exActivity: Activity)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: Any) = onItemClick(item as T)
}
