/*
 * Memberless marker interface that the next-episode provider objects in this package implement.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

interface NextEpisodeSourceProvider
