/*
 * Gives every API subclass a logger named after its runtime class rather than after this base
 * class.
 */
package com.cysabex.support.common.mvc;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 接口基类
 */
public abstract class BaseApi {
    protected final Logger log = LoggerFactory.getLogger(getClass());
}
