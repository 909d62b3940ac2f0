package com.ap.astronomy.entity;

/** Customer service QR image. */
public class KfEntity {
    /**
     * Source of the QR image, kept as the server's string.
     */
    public String img;
}
