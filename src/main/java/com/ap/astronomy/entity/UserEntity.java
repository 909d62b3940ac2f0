package com.ap.astronomy.entity;

/** The signed-in user; kept on the device by UserHelper. */
public class UserEntity {
    public String id;
    /**
     * Phone and email start as empty strings, not null; the other fields may be null.
     */
    public String phone = "";
    public String email = "";
    public String headimg;
    public String nickname;
}
