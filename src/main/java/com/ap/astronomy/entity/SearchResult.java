/*
 * Groups search rows into four section lists: celestial bodies, observatories, information and
 * activities.
 */
package com.ap.astronomy.entity;

import java.util.List;

/** Search results by section. */
public class SearchResult {
    public List<SearchEntity> celestial_body;
    public List<SearchEntity> observatory;
    public List<SearchEntity> information;
    public List<SearchEntity> activity;
}
