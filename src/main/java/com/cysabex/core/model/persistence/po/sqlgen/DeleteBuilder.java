/*
 * Builds delete statements for one table.
 */
package com.cysabex.core.model.persistence.po.sqlgen;

import com.cysabex.core.model.persistence.po.SqlAndParameters;

import java.util.Map;

/**
 * delete语句生成
 */
public class DeleteBuilder extends SqlBuilder {

    public DeleteBuilder(String tableName) {
        super(tableName);
    }

    /**
     * 按where()给出的条件删除
     */
    public SqlAndParameters<Map<String, Object>> genMapSql() {
        // Uses the conditions recorded by where(): where("id", v) gives "delete from t where id =
        // :id", bound from the wheres map.
        return genMapSql(mapWhere(), wheres);
    }

    /**
     * The caller's where text is appended after a space, so it must begin with the where keyword.
     */
    public SqlAndParameters<Map<String, Object>> genMapSql(String where, Map<String, Object> parameters) {
        return new SqlAndParameters<Map<String, Object>>("delete from " + tableName + " " + where, parameters);
    }

    public SqlAndParameters<Object[]> genArraySql(String where, Object[] parameters) {
        return new SqlAndParameters<Object[]>("delete from " + tableName + " " + where, parameters);
    }
}
