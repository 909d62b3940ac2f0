package com.ap.astronomy.entity;

import java.util.List;

/** Celestial body types. */
public class AsterTypeEntity {
    /**
     * Stays null when the answer carries no list key.
     */
    public List<AsterPopEntity> list;
}
