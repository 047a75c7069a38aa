/*
 * Android ViewModel that owns the player screen state and a stream of one-off events, exposing
 * each only as a read-only flow so views can observe but not write.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class PlayViewExoViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Starts from the all-default PlayViewExoState; a StateFlow always holds a value and gives the
     * latest one to each new collector.
     */
    private val mutableState = MutableStateFlow(PlayViewExoState())

    val state: StateFlow<PlayViewExoState> = mutableState.asStateFlow()

    /**
     * With no replay or buffer, an event emitted while nobody collects is dropped, and emit
     * suspends until current collectors take it.
     */
    private val mutableEvents = MutableSharedFlow<Any>()
    val events: SharedFlow<Any> = mutableEvents.asSharedFlow()

    private val nextEpisodeSources = listOf<NextEpisodeSourceProvider>(
        EmbyJellyfinNextEpisodeProvider,
        PlexNextEpisodeProvider,
        FnNextEpisodeProvider
    )

    init {
        System.currentTimeMillis()
    }

    private suspend fun emitEvent() = Unit

    private suspend fun requestPreloadNextEpisode() = Unit

    override fun onCleared() {
        Unit
    }
}
