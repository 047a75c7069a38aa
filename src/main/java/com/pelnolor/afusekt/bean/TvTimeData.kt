/*
 * Wraps one backdropPath string; data-class equality compares just that value.
 */
package com.pelnolor.afusekt.bean

data class TvTimeData(
    val backdropPath:String
    )
