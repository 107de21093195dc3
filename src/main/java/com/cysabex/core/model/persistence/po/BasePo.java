/*
 * Base for entities that build their own insert, update, delete and lookup SQL and also act as the
 * RowMapper for their rows. The JSON annotation hides the four no-argument SQL getters, which
 * Jackson would otherwise treat as properties. getSelectSql_ takes arguments, so it is not a
 * property.
 */
package com.cysabex.core.model.persistence.po;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Map;

import org.springframework.jdbc.core.RowMapper;

/**
 * 实体基类：实体自身生成增删改查的SQL，并映射查询结果
 */
@JsonIgnoreProperties({"insertSql_", "updateSql_", "deleteSql_", "singleSql_"})
public abstract class BasePo<T> implements RowMapper<T>, Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    public abstract SqlAndParameters<Map<String, Object>> getInsertSql_();

    public abstract SqlAndParameters<Map<String, Object>> getUpdateSql_();

    public abstract SqlAndParameters<Map<String, Object>> getDeleteSql_();

    /** 按主键查询 */
    public abstract SqlAndParameters<Map<String, Object>> getSingleSql_();

    /** 按条件查询，where含where关键字，参数对应其中的? */
    public abstract SqlAndParameters<Object[]> getSelectSql_(String where, Object[] parameters);
}
