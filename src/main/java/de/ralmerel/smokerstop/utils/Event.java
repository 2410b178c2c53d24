/*
 * Declares an empty annotation type with no members or explicit retention.
 */
package de.ralmerel.smokerstop.utils;

public @interface Event {
}
