/*
 * Fluent builder for an insertion-ordered, String-keyed map; a repeated key replaces the value but
 * keeps its first position, and build returns the builder's own map rather than a copy.
 */
package com.cysabex.core.common.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Map构造器：MapBuilder.create().put(k, v).build()
 */
public class MapBuilder {
    private final Map<String, Object> map = new LinkedHashMap<String, Object>();

    public static MapBuilder create() {
        return new MapBuilder();
    }

    public MapBuilder put(String key, Object value) {
        map.put(key, value);
        return this;
    }

    public Map<String, Object> build() {
        return map;
    }
}
