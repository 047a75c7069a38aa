package com.pelnolor.afusekt.bean

import com.pelnolor.afusekt.interfacePack.DiffUtils

/**
 * Collection covers are image URLs, so a cover is its own identity and content.
 */
class CollectionDataDiff : DiffUtils<String> {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
    override fun getChangePayload(oldItem: String, newItem: String): Any? = null
}
