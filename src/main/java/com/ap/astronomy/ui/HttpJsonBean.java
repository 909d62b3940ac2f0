package com.ap.astronomy.ui;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

/**
 * A JSON string parsed with fastjson into T ("@type" hints in the JSON are ignored).
 */
public class HttpJsonBean<T> {
    private final T bean;

    public HttpJsonBean(String json, Class<T> cls) {
        // IgnoreAutoType stops "@type" from choosing the class, so cls alone decides.
        bean = JSON.parseObject(json, cls, Feature.IgnoreAutoType);
    }

    public T getBean() {
        return bean;
    }
}
