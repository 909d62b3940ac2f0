package com.ap.astronomy.entity;

/** RA/Dec of a named object. */
public class InputBean {
    /**
     * These are the same parts as Obj, but Dec is named decd, decm and decs.
     */
    public String rah;
    public String ram;
    public String ras;
    public String decd;
    public String decm;
    public String decs;
}
