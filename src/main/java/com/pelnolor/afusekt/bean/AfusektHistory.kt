/*
 * Holds a play-history reply: a list of entries, a message and a status.
 */
package com.pelnolor.afusekt.bean

data class AfusektHistory(
    val data: List<AfuseKtPlayHistory>,
    val message: String,
    val status: Int
)
