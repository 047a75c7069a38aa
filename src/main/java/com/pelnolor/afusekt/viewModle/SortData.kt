/*
 * Holds a sort field and a sort order as two plain strings.
 */
package com.pelnolor.afusekt.viewModle

data class SortData(
    val sort:String,val sortOrder:String
)
