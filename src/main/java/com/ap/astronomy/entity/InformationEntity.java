package com.ap.astronomy.entity;

/** A piece of information (news). */
public class InformationEntity {
    public int id;
    public String src;
    public String subtitle;
    public String title;
    /**
     * time is text as sent; no date parsing happens here.
     */
    public String time;
    /** HTML */
    public String content;
}
