package com.pelnolor.afusekt.mainView.activity

/**
 * The choices of the media servers' version-preference setting: the value saved is the label
 * shown, so the stored setting reads back as its label.
 */
object MediaService {
    val VIDEO_ITEM_TARGET_CODES = listOf("Auto", "Highest bitrate", "Lowest bitrate", "Dolby Vision", "HDR", "SDR")
    val VIDEO_ITEM_TARGET_LABELS: Array<CharSequence> = VIDEO_ITEM_TARGET_CODES.toTypedArray()

    /** The entry preselected when the stored value is none of the codes. */
    const val VIDEO_ITEM_TARGET_SELECTOR = 0
}
