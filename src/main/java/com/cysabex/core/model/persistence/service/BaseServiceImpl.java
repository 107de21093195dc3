/*
 * Runs entity-built SQL through Spring's NamedParameterJdbcTemplate. Primary-key lookups and
 * writes use named parameters from the entity's getters. Condition lookups and select use
 * positional ? parameters through the template's underlying JdbcOperations. Every call passes
 * through execute, which rethrows DataAccessException as MisException, and lookups reduce their
 * results to the first row or null.
 */
package com.cysabex.core.model.persistence.service;

import com.cysabex.core.common.MisException;
import com.cysabex.core.model.persistence.po.BasePo;
import com.cysabex.core.model.persistence.po.SqlAndParameters;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

/**
 * 实体的增删改查，数据访问错误转为MisException
 */
public abstract class BaseServiceImpl implements BaseService {
    protected final Logger log = LoggerFactory.getLogger(getClass());

    /**
     * Filled by Spring field injection, so an instance created with new would have it null.
     */
    @Autowired
    private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

    @Override
    public <T extends BasePo<T>> T get(T po) {
        SqlAndParameters<Map<String, Object>> sp = po.getSingleSql_();
        // The entity acts as its own RowMapper, so the result type matches the class of po.
        return first(execute(() -> namedParameterJdbcTemplate.query(sp.getSql(), sp.getParameters(), po)));
    }

    @Override
    public <T extends BasePo<T>> T get(T po, String where, Object[] parameters) {
        SqlAndParameters<Object[]> sp = po.getSelectSql_(where, parameters);
        return first(select(sp.getSql(), sp.getParameters(), po));
    }

    @Override
    public void insert(BasePo<?> po) {
        executeUpdate(po.getInsertSql_());
    }

    @Override
    public void update(BasePo<?> po) {
        executeUpdate(po.getUpdateSql_());
    }

    @Override
    public void delete(BasePo<?> po) {
        executeUpdate(po.getDeleteSql_());
    }

    @Override
    public <T> List<T> select(String sql, Object[] parameters, RowMapper<T> rowMapper) {
        // Positional form: the parameters fill the ? markers in order.
        return execute(() -> namedParameterJdbcTemplate.getJdbcOperations().query(sql, rowMapper, parameters));
    }

    private void executeUpdate(SqlAndParameters<Map<String, Object>> sp) {
        // The affected row count is discarded, so updating or deleting a missing row raises no
        // error.
        execute(() -> namedParameterJdbcTemplate.update(sp.getSql(), sp.getParameters()));
    }

    private static <T> T first(List<T> list) {
        // Rows beyond the first are ignored.
        return list.isEmpty() ? null : list.get(0);
    }

    private static <R> R execute(Supplier<R> action) {
        try {
            return action.get();
        } catch (DataAccessException e) {
            throw new MisException(e);
        }
    }
}
