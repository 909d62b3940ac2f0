package com.ap.astronomy.entity;

import java.io.Serializable;

/** A celestial body row. */
public class AsterEntity implements Serializable {
    /**
     * Being Serializable, any added field must be serializable too.
     */
    public int id;
    public String name;
    public String src;
}
