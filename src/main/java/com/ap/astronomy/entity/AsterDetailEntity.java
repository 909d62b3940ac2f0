/*
 * Holds a celestial body's detail answer: name, HTML description, collected flag, main image and
 * album.
 */
package com.ap.astronomy.entity;

import java.util.List;

/** Celestial body detail. */
public class AsterDetailEntity {
    public String name;
    /** HTML */
    public String describe;
    /** 1 = collected */
    public int collected;
    public String src;
    public List<String> album;
}
