/*
 * Lists an observatory's telescopes, each an id and name; rows are Serializable so one can be
 * passed as an extra.
 */
package com.ap.astronomy.entity;

import java.io.Serializable;
import java.util.List;

/** Telescopes of an observatory. */
public class TelescopeEntity {
    public List<ListBean> list;

    public static class ListBean implements Serializable {
        public int id;
        public String name;
    }
}
