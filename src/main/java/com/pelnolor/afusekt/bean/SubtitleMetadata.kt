/*
 * Groups nullable KeyValue fields for a subtitle's codec, language and label.
 */
package com.pelnolor.afusekt.bean

data class SubtitleMetadata(
    val codec: KeyValue?,
    val language: KeyValue?,
    val label: KeyValue?
)
