/*
 * Pairs a SubFileName with its SubDownloadLink, both non-null strings compared by value.
 */
package com.pelnolor.afusekt.bean

data class NetSubTitleBeanItem(
    val SubDownloadLink: String,
    val SubFileName: String
)
