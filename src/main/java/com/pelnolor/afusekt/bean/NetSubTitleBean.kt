/*
 * A named ArrayList of NetSubTitleBeanItem that starts empty and supports every list operation.
 */
package com.pelnolor.afusekt.bean

class NetSubTitleBean : ArrayList<NetSubTitleBeanItem>()
