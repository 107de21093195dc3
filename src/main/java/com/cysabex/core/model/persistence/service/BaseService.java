/*
 * Generic entity access in which each call takes its SQL from the entity itself; lookups return
 * the first matching row or null.
 */
package com.cysabex.core.model.persistence.service;

import com.cysabex.core.model.persistence.po.BasePo;

import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * 实体的增删改查
 */
public interface BaseService {

    /**
     * 按主键查询，不存在时返回null
     */
    <T extends BasePo<T>> T get(T po);

    /**
     * 按条件查询第一条，不存在时返回null
     */
    <T extends BasePo<T>> T get(T po, String where, Object[] parameters);

    /**
     * Runs the entity's own insert statement.
     */
    void insert(BasePo<?> po);

    void update(BasePo<?> po);

    void delete(BasePo<?> po);

    <T> List<T> select(String sql, Object[] parameters, RowMapper<T> rowMapper);
}
