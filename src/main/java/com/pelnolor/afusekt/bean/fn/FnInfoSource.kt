/*
 * Holds three string identifiers for one source nested inside FnInfoData.
 */
package com.pelnolor.afusekt.bean.fn

data class FnInfoSource(
    val source: String,
    val source_id: String,
    val source_name: String
)
