package com.pelnolor.afusekt.tools

/**
 * One item on a media server as setPlayed marks it: the item id, the user and token that may mark
 * it, and the server's address.
 */
data class ServerDetail(val id: String?, val userId: String?, val accessToken: String?, val addressOverseas: String?)

/** The same video under another source: its item id there, when it has one. */
data class SourceDate(val embyItemId: String?)
