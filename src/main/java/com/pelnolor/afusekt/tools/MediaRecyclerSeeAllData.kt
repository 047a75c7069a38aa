/*
 * Declares a class whose only member is an empty companion object.
 */
package com.pelnolor.afusekt.tools

class MediaRecyclerSeeAllData {
    companion object
}
