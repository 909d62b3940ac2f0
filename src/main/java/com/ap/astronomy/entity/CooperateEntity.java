/*
 * Holds the list of cooperation types, each an id and name pair.
 */
package com.ap.astronomy.entity;

import java.util.List;

/** Cooperation types. */
public class CooperateEntity {
    public List<ListBean> list;

    public static class ListBean {
        public String id;
        public String name;
    }
}
