/*
 * Reports whether a source-type string names one of four third-party drive types, matched
 * case-sensitively.
 */
package com.pelnolor.afusekt.tools

class ResourceType {
    companion object {
        fun isThirdPartyDrive(sourceType: String): Boolean {
            return sourceType == "drive115" || sourceType == "AliYun" || sourceType == "drive123" || sourceType == "drive189"
        }
    }
}
