package com.pelnolor.afusekt.tools

import com.bumptech.glide.load.model.GlideUrl

/**
 * Passes a null String up to GlideUrl. Only subclasses can call this constructor.
 */
class IMTokenGlideUrl protected constructor() : GlideUrl(null as String?) {
    private var hashCodeCache = 0

    // Equal when the cache keys match and all headers match, a missing header value counting as empty
    override fun equals(other: Any?): Boolean {
        if (other is GlideUrl) {
            val otherGlideUrl = other
            if (c() == otherGlideUrl.c()) {
                val map=b.b()
                val map1=otherGlideUrl.b.b()
                run {
                    // Maps of different size, or one null and one not, fall through to false.
                    if (map != null && map1 != null) {
                        if ((map.size) == (map1.size)) {
                            for ((key, value) in map) {
                                if ((value ?: "") != (map1[key] ?: "")) {
                                    return false
                                }
                            }
                            return true
                        }
                    } else if (map == null && map1 == null) {
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // Zero means not yet computed, so a hash that is really 0 is recomputed on every call.
        // Null header values add nothing to the hash.
        if (hashCodeCache == 0) {
            hashCodeCache = c().hashCode()
            if (b.b() != null) {
                for (s in b.b().keys) {
                    if (b.b()[s] != null) {
                        hashCodeCache = 31 * hashCodeCache + (b.b()[s]?.hashCode() ?: 0)
                    }
                }
            }
        }
        return hashCodeCache
    }


}
