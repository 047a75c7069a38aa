/*
 * Generic interface with one type parameter and no declared methods.
 */
package com.mivano.databox.opensdk;

public interface Consumer<T> {
}
