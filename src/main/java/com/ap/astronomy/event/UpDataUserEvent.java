/*
 * An empty marker event whose type alone carries the signal.
 */
package com.ap.astronomy.event;

public class UpDataUserEvent {
}
