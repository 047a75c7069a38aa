package com.pelnolor.afusekt.mainView.activity.playByTypeView

object EmbyJellyfinNextEpisodeProvider : NextEpisodeSourceProvider {
    /**
     * Every call ends in NullPointerException; callers never receive a result.
     */
    suspend fun preloadNextEpisode(context: NextEpisodeContext): NextEpisodePreloadResult? {
        // No episode source is attached to preload from
        throw NullPointerException()
    }
}
