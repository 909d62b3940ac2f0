package com.ap.astronomy.entity;

/** Answer of a booking. */
public class SubEntity {
    /** numeric */
    public String order_id;
}
