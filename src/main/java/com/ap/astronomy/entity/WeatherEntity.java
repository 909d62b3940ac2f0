/*
 * Holds a day-by-day forecast: date, weather text, temperature range, cloud cover and humidity.
 */
package com.ap.astronomy.entity;

import java.util.List;

/** Weather forecast at an observatory. */
public class WeatherEntity {
    public List<Day> list;

    public static class Day {
        public String date;
        public String weather;
        public int temp_min;
        public int temp_max;
        public int cloud;
        public int humidity;
    }
}
