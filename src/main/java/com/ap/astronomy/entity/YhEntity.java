/*
 * Lists coupons as Yh rows of id and name; ConfirmOrderEntity reuses Yh too.
 */
package com.ap.astronomy.entity;

import java.io.Serializable;
import java.util.List;

/** Coupons. */
public class YhEntity {
    public List<Yh> list;

    /** A coupon. */
    public static class Yh implements Serializable {
        public int id;
        public String name;
    }
}
