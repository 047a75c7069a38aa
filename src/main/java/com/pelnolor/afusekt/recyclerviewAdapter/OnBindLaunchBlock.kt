/*
 * A suspend run() whose empty body returns at once when called.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

class OnBindLaunchBlock {
    suspend fun run(){
    }
}
