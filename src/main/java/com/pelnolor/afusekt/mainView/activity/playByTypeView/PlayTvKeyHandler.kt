package com.pelnolor.afusekt.mainView.activity.playByTypeView

class PlayTvKeyHandler {

    interface Callbacks

    /**
     * The Runnable is held as a single instance, so the same object can be posted and removed.
     */
    private val speedUpRunnable = object : Runnable {
        override fun run() {
            // No handler is attached to repeat the speed-up step
            throw NullPointerException()
        }
    }
}
