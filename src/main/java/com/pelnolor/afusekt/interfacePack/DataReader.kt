/*
 * Empty marker interface with no members; DataSource extends it.
 */
package com.pelnolor.afusekt.interfacePack

interface DataReader
