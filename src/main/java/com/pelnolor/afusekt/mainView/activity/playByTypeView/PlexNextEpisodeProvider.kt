/*
 * Singleton NextEpisodeSourceProvider that adds nothing beyond the interface's own defaults.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

object PlexNextEpisodeProvider : NextEpisodeSourceProvider
