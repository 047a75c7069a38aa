/*
 * Exactly two choices: hardware or software decoding.
 */
package com.pelnolor.afusekt.bean

// 播放器类型
enum class DecoderType {
    HARDWARE,SOFTWARE
}
