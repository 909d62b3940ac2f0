package com.ap.astronomy.entity;

/** Answer of a like/unlike. */
public class CommentLikeEntity {
    /** 1 = liked */
    public int liked;
    /**
     * The count after the like or unlike, as the server reports it.
     */
    public int like_total;
}
