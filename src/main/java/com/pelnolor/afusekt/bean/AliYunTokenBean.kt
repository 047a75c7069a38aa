/*
 * Wraps an AliYunToken as data together with a message string and integer status.
 */
package com.pelnolor.afusekt.bean

data class AliYunTokenBean(
        val data: AliYunToken,
        val message: String,
        val status: Int
)
