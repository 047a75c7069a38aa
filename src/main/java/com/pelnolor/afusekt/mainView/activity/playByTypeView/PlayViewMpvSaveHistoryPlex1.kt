/*
 * saveHistoryPlex1 takes no arguments and throws NullPointerException whenever it is called.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

suspend fun saveHistoryPlex1(){
    throw NullPointerException()
}
