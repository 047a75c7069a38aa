/*
 * Reports the device's language or language-country tag, taking the first locale of the default
 * LocaleList on API 24 and later.
 */
package com.pelnolor.afusekt.tools

import android.os.LocaleList
import java.util.Locale

class Language {

    companion object {
        /**
         * Only the two methods assign this, and only on API 24 and later, so reading it earlier
         * throws.
         */
        lateinit var locale: Locale

        fun currentLanguage(): String {
            return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                locale = LocaleList.getDefault().get(0)
                locale.language
            } else {
                Locale.getDefault().language
            }
        }

        fun currentLocaleTag(): String {
            return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                locale = LocaleList.getDefault().get(0)
                "${locale.language}-${locale.country}"
            } else {
                "${Locale.getDefault().language}-${Locale.getDefault().country}"
            }
        }

    }
}
