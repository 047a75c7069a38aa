/*
 * Declares an empty class with no members or behavior.
 */
package com.pelnolor.afusekt.tools

class SSLSocketClient
