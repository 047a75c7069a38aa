/*
 * Callback reporting a carousel entry's position and item to its listener.
 */
package com.pelnolor.afusekt.interfacePack

interface CarouselItemListener<T> {
    fun onCarouselItem(position: Int, item: T)
}
