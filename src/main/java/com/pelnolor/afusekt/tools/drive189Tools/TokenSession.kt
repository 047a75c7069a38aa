package com.pelnolor.afusekt.tools.drive189Tools

/**
 * Declares no fields, so Gson fills nothing from parsed JSON.
 */
class TokenSession {
}
