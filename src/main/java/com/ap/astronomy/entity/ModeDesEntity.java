package com.ap.astronomy.entity;

/** Descriptions of the personal (normal) and professional (major) modes and whether each can be chosen. */
public class ModeDesEntity {
    public String normal;
    public String major;
    /**
     * The enable flags are ints; normal and major hold the description texts.
     */
    public int normal_enable;
    public int major_enable;
}
