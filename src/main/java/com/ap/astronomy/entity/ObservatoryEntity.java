package com.ap.astronomy.entity;

import java.io.Serializable;

/** An observatory row. */
public class ObservatoryEntity implements Serializable {
    /**
     * Being Serializable, any added field must be serializable too.
     */
    public int id;
    public String name;
    public String src;
    public String address;
    /** whole hours, e.g. "8" */
    public String time_zone;
}
