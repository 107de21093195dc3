/*
 * Base for the sqlgen builders: set() records column values and where() records equality
 * conditions, both in insertion order, so generated column lists and positional values line up.
 */
package com.cysabex.core.model.persistence.po.sqlgen;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * SQL生成基类：记录要写入的列和主键条件，值一律作为参数传入
 */
abstract class SqlBuilder {
    protected final String tableName;
    protected final Map<String, Object> columns = new LinkedHashMap<String, Object>();
    protected final Map<String, Object> wheres = new LinkedHashMap<String, Object>();

    SqlBuilder(String tableName) {
        this.tableName = tableName;
    }

    public void set(String column, Object value) {
        columns.put(column, value);
    }

    /**
     * 未设置的列不写入
     */
    public void set(String column, Object value, boolean isset) {
        // Lets entities skip columns whose setter was never called, so a null is written only when
        // it was set explicitly.
        if (isset) {
            set(column, value);
        }
    }

    public void where(String column, Object value) {
        wheres.put(column, value);
    }

    /**
     * 以命名参数拼接的where子句
     */
    protected String mapWhere() {
        StringBuilder sb = new StringBuilder();
        for (String column : wheres.keySet()) {
            // Joins conditions with and: wheres {a, b} gives "where a = :a and b = :b"; with no
            // conditions the result is an empty string.
            sb.append(sb.length() == 0 ? "where " : " and ").append(column).append(" = :").append(column);
        }
        return sb.toString();
    }
}
