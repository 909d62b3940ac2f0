/*
 * Holds one professional-mode target as strings. It is Serializable because SubConfirmEntity,
 * itself Serializable, holds a list of these.
 */
package com.ap.astronomy.entity;

import java.io.Serializable;

/** A professional-mode target. */
public class TargetEntity implements Serializable {
    public String ra_h;
    public String ra_m;
    public String ra_s;
    public String dec1;
    public String dec2;
    public String dec3;
    public String filter;
    /** seconds */
    public String exposure_time;
    public String bin;
    public int number;
}
