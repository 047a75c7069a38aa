/*
 * A private suspend loader typed to return VideoSource that throws NullPointerException instead.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.liveData.VideoSource

private suspend fun AllVideoView.loadCollectionVideoSource(): VideoSource? = throw NullPointerException()
