/*
 * Holds one process-wide untyped value that callers set and read, casting it back themselves.
 */
package com.pelnolor.afusekt.tools

object DataHolder {
    var value: Any? = null// 共享变量
}
