package com.ap.astronomy.entity;

/** An activity. */
public class ActivityDetailEntity {
    /**
     * Field names are the JSON keys; renaming one breaks its mapping.
     */
    public int id;
    /** 1 = sign-up closed (already held or full) */
    public int is_hold;
    public String title;
    public String hold_time;
    public String address;
    /** HTML */
    public String describe;
    public String src;
    public int user_count;
}
