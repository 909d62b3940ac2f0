/*
 * An empty marker event; its type alone is the signal.
 */
package com.ap.astronomy.event;

public class UpDataFoundEvent {
}
