/*
 * Summary of one media entry; only see and finish are mutable, so those two flags can change in
 * place.
 */
package com.pelnolor.afusekt.bean

data class OtherMediaSummary(
        val id: Int,
        val fileName: String,
        val videoYear: String,
        val sourceFiles: String,
        val sourceType: String,
        var see:Boolean,
        var finish:Boolean,
        val date:Long,
        val isTv:Boolean
)
