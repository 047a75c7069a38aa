/*
 * Subclasses the push SDK's PushService without adding any behavior.
 */
package com.pelnolor.afusekt.service

import com.igexin.sdk.PushService

class DemoPushService : PushService()
