package com.ap.astronomy.entity;

import java.util.List;

/** A page of celestial bodies. */
public class AsterListEntity {
    /**
     * Null when the answer has no list key; check before iterating.
     */
    public List<AsterEntity> list;
}
