/*
 * Pairs a display string with an Android Drawable icon that may be null.
 */
package com.pelnolor.afusekt.bean

import android.graphics.drawable.Drawable

data class ValueIcon(
    val value:String,
    val icon: Drawable?
)
