/*
 * Forwards a tapped carousel item to the TMDB screen. Mode 0 treats it as a now-playing item, and
 * any other mode treats it as a search result. Both calls run on the IO dispatcher in the screen's
 * lifecycleScope, so they are cancelled when that lifecycle is destroyed. The position argument is
 * not used.
 */
package com.pelnolor.afusekt.mainView.activity

import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.interfacePack.CarouselItemListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TmdbCarouselListener(private val view:TMDBView,private val mode:Int):CarouselItemListener<Any> {

    override fun onCarouselItem(position: Int, video: Any) {
        when(mode){
            0->{
                val origin = TMDBView.DEFAULT_VALUE
                view.lifecycleScope.launch(Dispatchers.IO) {
                    view.onNowPlayingClicked(item=video)
                }
            }
            else->{
                val origin = TMDBView.DEFAULT_VALUE
                view.lifecycleScope.launch(Dispatchers.IO) {
                    view.onSearchItemClicked(item=video)
                }
            }
        }

    }

}
