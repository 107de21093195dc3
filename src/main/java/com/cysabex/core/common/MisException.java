/*
 * Unchecked business exception that carries either a message or a cause, so persistence, JSON and
 * file errors can be rethrown without throws clauses.
 */
package com.cysabex.core.common;

/**
 * 业务异常
 */
public class MisException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public MisException(String message) {
        super(message);
    }

    public MisException(Throwable cause) {
        super(cause);
    }
}
