package com.pelnolor.afusekt.interfacePack

/**
 * Empty interface; implementing it requires no methods.
 */
interface OnItemLongClickListenerForMedia
