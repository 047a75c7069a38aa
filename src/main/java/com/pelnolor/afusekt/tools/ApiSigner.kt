/*
 * Declares ApiSigner as an empty class with no members or state.
 */
package com.pelnolor.afusekt.tools

class ApiSigner
