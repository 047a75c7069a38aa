/*
 * Describes one media stream as an immutable value, with picture fields such as color data beside
 * sound fields such as channels.
 */
package com.pelnolor.afusekt.bean.plex

/**
 * All thirty properties are non-null without defaults, so direct construction supplies each;
 * equality and copy cover them all.
 */
data class Stream(
    val audioChannelLayout: String,
    val bitDepth: Int,
    val bitrate: Int,
    val channels: Int,
    val chromaLocation: String,
    val chromaSubsampling: String,
    val codec: String,
    val codedHeight: Int,
    val codedWidth: Int,
    val colorPrimaries: String,
    val colorRange: String,
    val colorSpace: String,
    val colorTrc: String,
    val `default`: Boolean,
    val displayTitle: String,
    val extendedDisplayTitle: String,
    val frameRate: Double,
    val hasScalingMatrix: Boolean,
    val height: Int,
    val id: Int,
    val index: Int,
    val level: Int,
    val profile: String,
    val refFrames: Int,
    val samplingRate: Int,
    val scanType: String,
    val selected: Boolean,
    val streamIdentifier: String,
    val streamType: Int,
    val width: Int
)
