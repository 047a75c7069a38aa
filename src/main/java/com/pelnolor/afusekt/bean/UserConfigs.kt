/*
 * Bundles a status code and message with the user configuration payload they accompany.
 */
package com.pelnolor.afusekt.bean

data class UserConfigs(val message:String,val status:Int,val data:UserConfigDTO)
