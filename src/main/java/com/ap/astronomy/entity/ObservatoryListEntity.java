package com.ap.astronomy.entity;

import java.util.List;

/** A page of observatories. */
public class ObservatoryListEntity {
    /**
     * Null when the answer has no list key.
     */
    public List<ObservatoryEntity> list;
}
