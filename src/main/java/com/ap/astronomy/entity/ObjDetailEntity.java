package com.ap.astronomy.entity;

/** A target row being edited on ObjDetailActivity. */
public class ObjDetailEntity {
    public Obj obj;
    /**
     * Only obj is structured; the other settings are plain strings.
     */
    public String filter;
    public String time;
    public String bin;
    /** count, as text */
    public String zs;
}
