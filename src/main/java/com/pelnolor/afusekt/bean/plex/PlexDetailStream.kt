/*
 * Holds the properties of a single media stream as an immutable value, covering video size and
 * colour fields, audio channels and sampling, language, and selection flags, with no logic of its
 * own.
 */
package com.pelnolor.afusekt.bean.plex

import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy cover every property listed. Java serialization works
 * because each property is an Int, Boolean, String or Double, nullable or not.
 */
data class PlexDetailStream(
    val DOVIBLCompatID: Int,
    val DOVIBLPresent: Boolean,
    val DOVIELPresent: Boolean,
    val DOVILevel: Int,
    val DOVIPresent: Boolean,
    val DOVIProfile: Int?,
    val DOVIRPUPresent: Boolean,
    val DOVIVersion: String,
    val audioChannelLayout: String?,
    val bitDepth: Int?,
    val bitrate: Int?,
    val canAutoSync: Boolean,
    val channels: Int?,
    val chromaLocation: String,
    val chromaSubsampling: String,
    val codec: String,
    val codedHeight: Int,
    val codedWidth: Int,
    val colorPrimaries: String,
    val colorRange: String?,
    val colorSpace: String,
    val colorTrc: String,
    val default: Boolean?,
    val displayTitle: String?,
    val extendedDisplayTitle: String?,
    val frameRate: Double?,
    val headerCompression: Boolean,
    val height: Int,
    val id: Int,
    val index: Int,
    val language: String?,
    val languageCode: String,
    val languageTag: String,
    val level: Int?,
    val profile: String?,
    val refFrames: Int?,
    val samplingRate: Int?,
    val selected: Boolean,
    val streamType: Int,
    val format: String?,
    val title: String?,
    val key: String?,
    val width: Int?
): Serializable
