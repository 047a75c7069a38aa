/*
 * Wraps a map of configuration values keyed by name, which may be null.
 */
package com.pelnolor.afusekt.bean

data class UserConfigDTO(val configs:Map<String,Any>?)
