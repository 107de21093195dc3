/*
 * Builds insert statements from the set() columns.
 */
package com.cysabex.core.model.persistence.po.sqlgen;

import com.cysabex.core.model.persistence.po.SqlAndParameters;

import java.util.Map;

/**
 * insert语句生成
 */
public class InsertBuilder extends SqlBuilder {

    public InsertBuilder(String tableName) {
        super(tableName);
    }

    public SqlAndParameters<Map<String, Object>> genMapSql() {
        String names = String.join(", ", columns.keySet());
        // For columns id and name this gives "(id, name) values (:id, :name)"; the builder's own
        // columns map is passed as the parameters.
        String values = ":" + String.join(", :", columns.keySet());
        return new SqlAndParameters<Map<String, Object>>("insert into " + tableName + " (" + names + ") values (" + values + ")", columns);
    }
}
