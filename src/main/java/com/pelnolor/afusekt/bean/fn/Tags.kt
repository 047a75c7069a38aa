package com.pelnolor.afusekt.bean.fn

/**
 * Nested in QueryVideoBean as tags; type holds the type strings sent.
 */
data class Tags(
    val type: List<String>
)
