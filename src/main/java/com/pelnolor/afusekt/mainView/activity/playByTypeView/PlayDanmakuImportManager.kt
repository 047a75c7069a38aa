/*
 * Groups the outcome type of a danmaku import, which is either an Error with a message or a
 * success tagged JSON or XML, with its display settings.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

object PlayDanmakuImportManager {
    sealed class ImportResult {
        data class Error(val message: String) : ImportResult()
        data object JsonSuccess : ImportResult()
        data object XmlSuccess : ImportResult()
    }

    /**
     * Each float setting defaults to 1f and maxScrollLines defaults to 3, so DanmakuConfig() needs
     * no arguments.
     */
    data class DanmakuConfig(
        val scrollSpeedFactor: Float = 1f,
        val scaleTextSize: Float = 1f,
        val transparency: Float = 1f,
        val maxScrollLines: Int = 3
    ) {
        companion object
    }
}
