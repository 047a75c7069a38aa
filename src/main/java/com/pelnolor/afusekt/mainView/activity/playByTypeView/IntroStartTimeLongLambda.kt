package com.pelnolor.afusekt.mainView.activity.playByTypeView

import kotlinx.coroutines.CoroutineScope

/**
 * Usable wherever a suspend (CoroutineScope) -> List<Long> block is expected, such as withContext.
 */
internal class IntroStartTimeLongLambda : suspend (CoroutineScope) -> List<Long> {
    override suspend fun invoke(scope: CoroutineScope): List<Long> {
        // No source is attached to read the intro start times from
        throw NullPointerException()
    }
}
