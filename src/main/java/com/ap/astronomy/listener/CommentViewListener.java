package com.ap.astronomy.listener;

import com.ap.astronomy.entity.CommentViewEntity;

/**
 * Actions of the comment block (widgets.CommentView).
 */
public interface CommentViewListener {
    void sendComment();

    void allComment();

    /**
     * position travels back with the like answer to that same row.
     */
    void like(CommentViewEntity entity, int position);
}
