/*
 * Decodes standard Base64 text into a UTF-8 string, turning any runtime failure of the decode,
 * such as malformed input, into a MisException.
 */
package com.cysabex.core.common.util;

import com.cysabex.core.common.MisException;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Base64编解码
 */
public class Base64Util {

    /**
     * 将Base64字符串解码为UTF-8字符串
     */
    public static String decodeBase64(String str) {
        try {
            return new String(Base64.getDecoder().decode(str), StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            throw new MisException(e);
        }
    }
}
