package com.ap.astronomy.entity;

/** A search row. */
public class SearchEntity {
    public int id;
    /** 0 header, 1 celestial body, 2 observatory, 3 information, 4 activity */
    public int type;
    /**
     * name is the text the row shows, whether header or result.
     */
    public String name;
}
