package com.pelnolor.afusekt.bean

/** Removing by position is the list's own removeAt (a remove(Int) of its own would clash with it on the JVM). */
class SubtitleBeans: ArrayList<SubtitleBean>()
