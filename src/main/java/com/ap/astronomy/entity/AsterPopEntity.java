package com.ap.astronomy.entity;

/** A celestial body type. */
public class AsterPopEntity {
    /**
     * The id is a string here, unlike the int ids elsewhere.
     */
    public String id;
    public String name;
}
