/*
 * Declares a private CoroutineScope extension that throws NullPointerException whenever it runs.
 */
package com.pelnolor.afusekt.mainView.activity

import kotlinx.coroutines.CoroutineScope

private fun CoroutineScope.getMediaServerCollection() {
    throw NullPointerException()
}
