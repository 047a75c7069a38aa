/*
 * Treats a Glide URL as equal to another only when both the cache key and every header value
 * match, and memoizes a hash computed from the same parts.
 */
package com.pelnolor.afusekt.tools

import com.bumptech.glide.load.model.GlideUrl

class IMTokenGlideUrl protected constructor() : GlideUrl(null as String?) {
    /**
     * Zero marks the hash as not yet computed, so a hash that really is zero is recomputed on each
     * call.
     */
    private var hashCodeCache = 0

    // Equal when the cache keys match and all headers match, a missing header value counting as empty
    override fun equals(other: Any?): Boolean {
        if (other is GlideUrl) {
            if (cacheKey == other.cacheKey) {
                val ownHeaders=headers
                val otherHeaders=other.headers
                run {
                    if (ownHeaders != null && otherHeaders != null) {
                        // Header maps of different sizes, or only one map null, fall through to
                        // false.
                        if ((ownHeaders.size) == (otherHeaders.size)) {
                            for ((key, value) in ownHeaders) {
                                if ((value ?: "") != (otherHeaders[key] ?: "")) {
                                    return false
                                }
                            }
                            return true
                        }
                    } else if (ownHeaders == null && otherHeaders == null) {
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun hashCode(): Int {
        if (hashCodeCache == 0) {
            hashCodeCache = cacheKey.hashCode()
            if (headers != null) {
                for (s in headers.keys) {
                    if (headers[s] != null) {
                        // With one header whose value is v, the hash becomes 31 times the
                        // cache-key hash plus v's hash; null values are skipped.
                        hashCodeCache = 31 * hashCodeCache + (headers[s]?.hashCode() ?: 0)
                    }
                }
            }
        }
        return hashCodeCache
    }


}
