package com.pelnolor.afusekt.tools

/**
 * 横幅工具类
 */
class BannerTools {
}
