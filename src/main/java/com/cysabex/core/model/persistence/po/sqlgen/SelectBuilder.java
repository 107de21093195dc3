/*
 * Builds a select-all statement for one table.
 */
package com.cysabex.core.model.persistence.po.sqlgen;

import com.cysabex.core.model.persistence.po.SqlAndParameters;

import java.util.Map;

/**
 * select语句生成
 */
public class SelectBuilder extends SqlBuilder {

    public SelectBuilder(String tableName) {
        super(tableName);
    }

    /**
     * 按where()给出的条件查询
     */
    public SqlAndParameters<Map<String, Object>> genMapSql() {
        // With where("id", v) this yields "select * from t where id = :id", bound from the wheres
        // map.
        return new SqlAndParameters<Map<String, Object>>("select * from " + tableName + " " + mapWhere(), wheres);
    }
}
