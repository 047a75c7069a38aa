/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.pelnolor.afusekt.tools

class FrameRateManagerKt {
}
