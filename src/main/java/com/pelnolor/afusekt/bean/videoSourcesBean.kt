/*
 * A list of VideoSourceBean in which all six overrides forward to ArrayList, so it behaves like
 * ArrayList<VideoSourceBean>.
 */
package com.pelnolor.afusekt.bean

class videoSourcesBean : ArrayList<VideoSourceBean>() {
    override fun contains(element: VideoSourceBean): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: VideoSourceBean): Int {
        return super.indexOf(element)
    }

    override fun remove(element: VideoSourceBean): Boolean {
        // Removes only the first equal element and returns false if none matches.
        return super.remove(element)
    }

    override fun lastIndexOf(element: VideoSourceBean): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): VideoSourceBean {
        // Throws IndexOutOfBoundsException for an index outside 0 until size.
        return super.removeAt(index)
    }

    override val size: Int
        get() = super.size
}
