/*
 * Declares a suspending PlayViewVlc extension whose body throws NullPointerException.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

suspend fun PlayViewVlc.saveHistoryPlex() { throw NullPointerException() }
