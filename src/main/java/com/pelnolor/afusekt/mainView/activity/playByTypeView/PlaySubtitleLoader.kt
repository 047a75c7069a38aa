/*
 * Empty class with no state or behavior of its own.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

class PlaySubtitleLoader {

}
