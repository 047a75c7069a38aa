/*
 * Orders video types by the position of their typeText in allListSort.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import com.pelnolor.afusekt.bean.VideoType

private class VideoTypeOrderComparator(private val allListSort: ArrayList<String>) : Comparator<VideoType> {
    override fun compare(a: VideoType, b: VideoType): Int {
        // A text missing from the list has index -1 and so sorts before every listed one.
        val indexA = allListSort.indexOf(a.typeText)
        val indexB = allListSort.indexOf(b.typeText)
        return indexA.compareTo(indexB)
    }
}
