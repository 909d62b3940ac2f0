package com.ap.astronomy.entity;

import java.io.Serializable;

/** Coordinates typed or looked up on InputObjActivity. */
public class Obj implements Serializable {
    /**
     * Kept as typed text, so the values are not range-checked here.
     */
    public String rah;
    public String ram;
    public String ras;
    public String dec1;
    public String dec2;
    public String dec3;
}
