package com.ap.astronomy.entity;

/** A comment row. */
public class CommentViewEntity {
    public int id;
    /** 1 = liked by the user */
    public int liked;
    public int like_total;
    public String nickname;
    public String headimg;
    public String content;
    /**
     * time is kept as the server's text and is never parsed here.
     */
    public String time;
}
