/*
 * Groups a title and year with an Ids value, which @Keep protects from code shrinking.
 */
package com.pelnolor.afusekt.bean

import androidx.annotation.Keep

@Keep
data class Show(
    val ids: Ids,
    val title: String,
    val year: Int
)
