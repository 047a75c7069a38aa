/*
 * Reacts to every ViewPager2 page selection by throwing a NullPointerException.
 */
package com.pelnolor.afusekt.mainView.activity

import androidx.viewpager2.widget.ViewPager2

class PageChangeCallback : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        throw NullPointerException()
    }
}
