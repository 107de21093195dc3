/*
 * Builds update statements whose set clause lists the set() columns in order, followed by the
 * recorded where() conditions or by caller-supplied where text.
 */
package com.cysabex.core.model.persistence.po.sqlgen;

import com.cysabex.core.model.persistence.po.SqlAndParameters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * update语句生成
 */
public class UpdateBuilder extends SqlBuilder {

    public UpdateBuilder(String tableName) {
        super(tableName);
    }

    private String setSql(boolean named) {
        List<String> sets = new ArrayList<String>();
        for (String column : columns.keySet()) {
            sets.add(column + " = " + (named ? ":" + column : "?"));
        }
        // With columns name and sxh the named form is "update t set name = :name, sxh = :sxh ",
        // and the trailing space leaves room for the where text.
        return "update " + tableName + " set " + String.join(", ", sets) + " ";
    }

    /**
     * 按where()给出的条件更新
     */
    public SqlAndParameters<Map<String, Object>> genMapSql() {
        return genMapSql(mapWhere(), wheres);
    }

    public SqlAndParameters<Map<String, Object>> genMapSql(String where, Map<String, Object> parameters) {
        Map<String, Object> all = new LinkedHashMap<String, Object>(columns);
        // Where parameters are merged after the column values, so a key present in both ends up
        // with the where value.
        all.putAll(parameters);
        return new SqlAndParameters<Map<String, Object>>(setSql(true) + where, all);
    }

    public SqlAndParameters<Object[]> genArraySql(String where, Object[] parameters) {
        List<Object> all = new ArrayList<Object>(columns.values());
        // Column values come first, then the caller's parameters, which matches the ? markers in
        // set-then-where order.
        all.addAll(Arrays.asList(parameters));
        return new SqlAndParameters<Object[]>(setSql(false) + where, all.toArray());
    }
}
