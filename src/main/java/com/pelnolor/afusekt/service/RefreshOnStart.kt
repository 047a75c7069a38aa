/*
 * Forwards to refreshVideoSource, passing startId before type.
 */
package com.pelnolor.afusekt.service

suspend fun VideoDataService.refreshOnStart(
    type: String, startId: Int
) {
    refreshVideoSource(
        startId, type
    )
}
