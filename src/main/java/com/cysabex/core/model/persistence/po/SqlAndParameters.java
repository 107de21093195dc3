/*
 * Immutable pairing of SQL text with its parameters: a Map for :name placeholders, or an Object[]
 * for ? placeholders in order.
 */
package com.cysabex.core.model.persistence.po;

/**
 * SQL及其参数：命名参数为Map，?参数为Object[]
 */
public class SqlAndParameters<T> {
    private final String sql;
    private final T parameters;

    public SqlAndParameters(String sql, T parameters) {
        this.sql = sql;
        this.parameters = parameters;
    }

    public String getSql() {
        return sql;
    }

    public T getParameters() {
        return parameters;
    }
}
