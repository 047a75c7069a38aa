/*
 * Bangumi lookup response; bangumi may be null beside the error fields.
 */
package com.pelnolor.afusekt.bean

data class DanmiEpList(
    val bangumi: Bangumi?,
    val errorCode: Int,
    val errorMessage: String,
    val success: Boolean
)
