package com.pelnolor.afusekt.bean.plex

/**
 * Metadata is nullable, so callers must handle a missing entry.
 */
data class PlexVideoDetailOnDeck (
    val Metadata:PlexVideoDetailOnDeckMetadata?
)
