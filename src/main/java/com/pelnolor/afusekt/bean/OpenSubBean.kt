/*
 * Declares an empty class with no properties, constructor arguments or methods.
 */
package com.pelnolor.afusekt.bean

class OpenSubBean
