/*
 * Declares a class with no properties or methods, so its instances carry no state.
 */
package com.pelnolor.afusekt.bean.plex

class PlexSaveLocalDetail {
}
