/*
 * run has no effect other than throwing NullPointerException on every call.
 */
package com.pelnolor.afusekt.mainView.activity

class Drive123ScrollLoadStub {
    fun run() {
        throw NullPointerException()
    }
}
