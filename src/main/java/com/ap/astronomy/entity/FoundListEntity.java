package com.ap.astronomy.entity;

import java.util.List;

/** A page of feed posts. */
public class FoundListEntity {
    /**
     * Null when the answer has no list key.
     */
    public List<FoundEntity> list;
}
