package com.ap.astronomy.entity;

/** Price of an order with a coupon. */
public class OrderPriceEntity {
    /**
     * Price is text as sent; no rounding or parsing happens here.
     */
    public String price;
}
