/*
 * Declares TvChannelService with an empty companion object for class-level members.
 */
package com.pelnolor.afusekt.service

class TvChannelService {
    companion object {
    }
}
