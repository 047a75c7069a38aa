/*
 * Suspending media-server logo callbacks: a failure runs the animation, and a success does
 * nothing.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import com.pelnolor.afusekt.tools.AnimationTools

internal suspend fun mediaServerLoadFailed() {
    AnimationTools.animate()
}

internal suspend fun mediaServerResourceReady() {
}
