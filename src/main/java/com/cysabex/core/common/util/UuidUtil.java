/*
 * Makes ids from a random UUID with its four hyphens removed, leaving 32 hex characters.
 */
package com.cysabex.core.common.util;

import java.util.UUID;

/**
 * 主键生成
 */
public class UuidUtil {

    /**
     * 32位随机主键
     */
    public static String random32() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
