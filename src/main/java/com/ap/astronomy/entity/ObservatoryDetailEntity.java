/*
 * Wraps an observatory's detail in one item whose comment block carries the total count and a list
 * of comment rows, so detail and comments arrive together.
 */
package com.ap.astronomy.entity;

import java.util.List;

/** Observatory detail with its first comments. */
public class ObservatoryDetailEntity {
    public Item item;

    public static class Item {
        public String name;
        public String address;
        public String src;
        /** HTML */
        public String describe;
        public int collected;
        public Comment comment;
    }

    public static class Comment {
        public int total;
        public List<CommentViewEntity> list;
    }
}
