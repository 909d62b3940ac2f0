package com.ap.astronomy.entity;

import java.util.List;

/** Bins and filters of a telescope. */
public class BinEntity {
    /**
     * Both choice lists are text and stay null when absent.
     */
    public List<String> bin;
    public List<String> filter;
}
