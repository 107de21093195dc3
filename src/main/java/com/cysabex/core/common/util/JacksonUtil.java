/*
 * Converts between JSON text and objects with one shared, default-configured ObjectMapper,
 * wrapping Jackson's checked processing errors in MisException so callers need no throws clause.
 */
package com.cysabex.core.common.util;

import com.cysabex.core.common.MisException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * JSON与对象互转
 */
public class JacksonUtil {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * The TypeReference keeps the full generic type, such as the List<Map<String, String>> used
     * for upload lists.
     */
    public static <T> T json2bean(String json, TypeReference<T> type) {
        try {
            return MAPPER.readValue(json, type);
        } catch (JsonProcessingException e) {
            throw new MisException(e);
        }
    }

    public static String bean2json(Object bean) {
        try {
            return MAPPER.writeValueAsString(bean);
        } catch (JsonProcessingException e) {
            throw new MisException(e);
        }
    }
}
