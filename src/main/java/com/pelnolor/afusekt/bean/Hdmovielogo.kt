/*
 * An image entry shaped like the clearart types: id, lang, likes and url as strings.
 */
package com.pelnolor.afusekt.bean

data class Hdmovielogo(
    val id: String,
    val lang: String,
    val likes: String,
    val url: String
)
