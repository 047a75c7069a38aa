/*
 * Declares an empty class with no members or behaviour.
 */
package com.pelnolor.afusekt.tools

class LocalServiceTools
