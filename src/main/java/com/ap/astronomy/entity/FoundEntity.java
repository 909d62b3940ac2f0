/*
 * Holds one feed post as parsed: author, text, time, like state and count, images and video.
 */
package com.ap.astronomy.entity;

import java.util.List;

/** A feed post. */
public class FoundEntity {
    public int id;
    public int liked;
    public int like_total;
    public String nickname;
    public String headimg;
    public String content;
    public String time;
    public List<String> images;
    public String video;
}
