package com.pelnolor.afusekt.mainView.activity.playByTypeView

private suspend fun PlayViewExo2.fetchPlexSubtitles() {
    // Hands off to getPlexSubtitleContent on the same activity.
    this.getPlexSubtitleContent()
}
