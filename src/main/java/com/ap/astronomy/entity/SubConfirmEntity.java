package com.ap.astronomy.entity;

import java.io.Serializable;
import java.util.List;

/** What a booking screen hands to the confirm step. */
public class SubConfirmEntity implements Serializable {
    /**
     * The whole object is passed to the confirm step, so every field must stay serializable.
     */
    public String asterName;
    public int celestial_body_id;
    public String time;
    public int observatory_id;
    public int telescope_id;
    public String observatoryName;
    public String telescope;
    public List<TargetEntity> target;
    public int isAuto;
    /** seconds */
    public long view_duration_time;
}
