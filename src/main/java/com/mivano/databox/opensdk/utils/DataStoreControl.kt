/*
 * Empty class DataStoreControl with no fields, methods or shared state.
 */
package com.mivano.databox.opensdk.utils

class DataStoreControl {
}
