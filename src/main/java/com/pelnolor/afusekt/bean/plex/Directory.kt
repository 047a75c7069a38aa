/*
 * Describes one library tag entry with its count, filter, keys and owning section; only thumb is
 * declared nullable.
 */
package com.pelnolor.afusekt.bean.plex

data class Directory(
    val count: Int,
    val filter: String,
    val id: Int,
    val key: String,
    val librarySectionID: String,
    val librarySectionKey: String,
    val librarySectionTitle: String,
    val librarySectionType: Int,
    val tag: String,
    val tagKey: String,
    val tagType: Int,
    val thumb: String?,
    val type: String
)
