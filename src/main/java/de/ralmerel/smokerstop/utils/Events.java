/*
 * Groups event types; holds only the empty nested class SecondEvent.
 */
package de.ralmerel.smokerstop.utils;

/**
 * Provides events.
 */
public class Events {

    public static class SecondEvent {
    }

}
