package com.pelnolor.afusekt.bean

import java.util.ArrayList

/**
 * @description 设置数据列表
 */
class SettingList : ArrayList<SettingBean>()
