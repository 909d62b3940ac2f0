package com.ap.astronomy.entity;

import java.util.List;

/** A page of comments and their total. */
public class ComCommentEntity {
    /**
     * total counts all comments, while list holds only this page.
     */
    public int total;
    public List<CommentViewEntity> list;
}
