/*
 * Holds the home page answer. It lists banners (an image with a link), celestial bodies,
 * observatories and information items, plus orders reduced to target image, target name, status
 * text and view time.
 */
package com.ap.astronomy.entity;

import java.util.List;

/** Home page data. */
public class HomeEntity {
    public List<BannerBean> banner;
    public List<AsterEntity> celestial_body;
    public List<ObservatoryEntity> observatory;
    public List<OrderBean> order;
    public List<InformationEntity> information;

    public static class BannerBean {
        public String src;
        public String url;
    }

    public static class OrderBean {
        public String target_src;
        public String target_name;
        public String status_name;
        public String view_time;
    }
}
