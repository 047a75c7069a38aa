package com.pelnolor.afusekt.bean

/**
 * Every override only delegates to ArrayList, so behaviour is unchanged, e.g. indexOf still
 * returns -1 when absent.
 */
class videoSourcesBean : ArrayList<VideoSourceBean>() {
    override fun contains(element: VideoSourceBean): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: VideoSourceBean): Int {
        return super.indexOf(element)
    }

    override fun remove(element: VideoSourceBean): Boolean {
        val ret = super.remove(element)
        return ret
    }

    override fun lastIndexOf(element: VideoSourceBean): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): VideoSourceBean {
        val ret = super.removeAt(index)
        return ret
    }

    override val size: Int
        get() = super.size
}
