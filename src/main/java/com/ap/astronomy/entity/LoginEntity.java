package com.ap.astronomy.entity;

/** Answer of login and register. */
public class LoginEntity {
    /**
     * user_id is a string, matching UserEntity.id.
     */
    public String user_id;
}
