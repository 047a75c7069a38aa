/*
 * Holds a subscription's active flag, feature names, status, and loosely typed plan, payment and
 * start fields.
 */
package com.pelnolor.afusekt.bean.plex

data class PlexUserInfoSubscription(
    val active: Boolean,
    val features: List<String>,
    val paymentService: Any,
    val plan: Any,
    val status: String,
    val subscribedAt: Any
)
