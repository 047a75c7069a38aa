/*
 * load gets the Drive123Tools instance, then always throws NullPointerException.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.tools.Drive123Tools

class Drive123FileLoader {
    suspend fun load() {
        Drive123Tools.getInstance()
        throw NullPointerException()
    }
}
