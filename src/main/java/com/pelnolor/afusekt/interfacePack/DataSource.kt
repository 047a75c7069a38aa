/*
 * Extends the empty DataReader marker and nests an empty Factory interface.
 */
package com.pelnolor.afusekt.interfacePack

interface DataSource : DataReader {
    interface Factory
}
