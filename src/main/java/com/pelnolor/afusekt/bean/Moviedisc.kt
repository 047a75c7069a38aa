/*
 * Holds one disc image record: the shared id, lang, likes and url fields plus disc and disc_type,
 * all strings.
 */
package com.pelnolor.afusekt.bean

data class Moviedisc(
    val disc: String,
    val disc_type: String,
    val id: String,
    val lang: String,
    val likes: String,
    val url: String
)
