/*
 * Video source record; token, optCode, refresh and the defaulted fields are vars, so instances
 * change in place.
 */
package com.pelnolor.afusekt.bean

/**
 * lockPassword has no default, so callers must pass it, even as null.
 */
data class VideoSourceNet(
    val sourceId: String,
    val name: String,
    val account: String,
    val pass: String,
    val sourceType: String,
    var token: String,
    val path: String,
    var optCode: String,
    var refresh: Boolean,
    var isScan: Boolean = true,
    var isShow: Boolean = true,
    var backup: String="",
    var sort: Int = 0,
    var icon: String="",
    val lockPassword: String?)
