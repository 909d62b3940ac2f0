package com.ap.astronomy.entity;

/** Computed price and duration. */
public class TotalPriceEntity {
    /**
     * Price is kept as text, so no float rounding happens here.
     */
    public String total_price;
    /** seconds */
    public long duration;
}
