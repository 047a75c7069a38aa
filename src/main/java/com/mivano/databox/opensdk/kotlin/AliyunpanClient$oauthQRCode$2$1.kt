/*
 * Empty generic Consumer implementation with no members of its own.
 */
package com.mivano.databox.opensdk.kotlin

import com.mivano.databox.opensdk.Consumer

internal class `AliyunpanClient$oauthQRCode$2$1`<T> : Consumer<T> {
}
