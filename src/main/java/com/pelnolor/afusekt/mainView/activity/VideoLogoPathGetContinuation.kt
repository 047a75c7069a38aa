/*
 * Declares a private suspend extension that always throws NullPointerException.
 */
package com.pelnolor.afusekt.mainView.activity

private suspend fun VideoDetailView.videoLogoPathGet(): Nothing {
    throw NullPointerException()
}
