/*
 * Holds a link's image URL, display label and target URL.
 */
package com.pelnolor.afusekt.bean

data class RelatedLink(
    val img_url: String,
    val label: String,
    val url: String
)
