/*
 * An empty marker event: subscribers react to its type alone.
 */
package com.ap.astronomy.event;

public class LogOutEvent {
}
