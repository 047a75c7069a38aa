/*
 * Tells a diffing routine whether two folder Item entries are the same entry, by matching id, and
 * whether their contents differ, by Item equality. Each changed pair then gets one fixed text
 * payload.
 */
package com.pelnolor.afusekt.bean

import com.pelnolor.afusekt.interfacePack.DiffUtils

class EmbyFolderItemDiff:DiffUtils<Item> {

    /**
     * 判断新旧对象是否为同一个item对象
     */
    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * 当[areItemsTheSame]为ture后回调此方法，判断被替换的item的指定属性是否有变化
     * 比如item对象中某个数据发生了改变，返回false表示有变化，然后会回调[getChangePayload]方法
     */
    override fun areContentsTheSame(
        oldItem: Item,
        newItem: Item
    ): Boolean {
        return oldItem == newItem
    }

    /**
     * 当[areContentsTheSame] 为 false时回调此方法，需要在此方法中自行比较
     * 获取新旧对象的指定属性，并把指定属性的状态作为一个整体返回（可以用集合）
     * 该方法的返回值会在 [RecyclerView.Adapter.onBindViewHolder] 中的 payloads 体现出来
     */
    override fun getChangePayload(
        oldItem: Item,
        newItem: Item
    ): Any? {

        // Every unequal pair yields the same marker string, so the receiver learns only that
        // something changed, not which field.
        return if (oldItem!=newItem){
            "Content changed"
        }else{
            null
        }
    }
}
