/*
 * Stateless singleton that serves as a NextEpisodeSourceProvider and adds no members.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

object FnNextEpisodeProvider : NextEpisodeSourceProvider
