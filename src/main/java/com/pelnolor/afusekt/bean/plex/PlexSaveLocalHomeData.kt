/*
 * Pairs history data with a library list in one holder, and both are nullable vars that can be
 * absent or replaced after construction.
 */
package com.pelnolor.afusekt.bean.plex

data class PlexSaveLocalHomeData(
    var historyData: PlexHistoryBeanMediaContainer?,
    var library: List<PlexLibraryBeanItemMediaContainerDirectory>?
)
