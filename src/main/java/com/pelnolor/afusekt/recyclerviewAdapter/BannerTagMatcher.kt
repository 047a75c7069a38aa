/*
 * Checks whether a banner view holder still shows a given item by comparing its itemKey; the
 * result is a Boolean returned as Any.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import com.pelnolor.afusekt.bean.HomeBanner

class BannerTagMatcher(private val holder: VideoTypeRecyclerAdapterDiff.BannerViewHolder, private val value:Any, val mode:Int) : () -> Any {
    override fun invoke(): Any {
      return  when (mode) {
            0 -> {
                holder.itemKey == value as String
            }

            1 -> {
                holder.itemKey == value as String
            }

            2 -> {
                holder.itemKey == value as String
            }
            else -> {
                // Modes other than 0 to 2 expect a HomeBanner and build the key from its id, so a
                // banner with id 7 matches itemKey "home_7".
                holder.itemKey == "home_${(value as HomeBanner).id}"
            }
        }
    }
}
