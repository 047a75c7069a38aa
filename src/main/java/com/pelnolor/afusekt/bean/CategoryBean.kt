/*
 * Mutable category record; back is the only optional field.
 */
package com.pelnolor.afusekt.bean

data class CategoryBean(
    var id: Int,
    var category: String,
    var icon: String,
    var back: Int?
)
