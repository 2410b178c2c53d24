/*
 * Marker type with no methods that the screen view interfaces extend.
 */
package de.ralmerel.smokerstop.ui.views;

public interface BaseView {
}
