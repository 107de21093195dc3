/*
 * Represents one row of the wj_server table and builds the parameterised SQL to insert, update,
 * delete or load it by id, plus a free-form select. Each setter stores its value and marks a
 * matching isset flag. Insert and update pass arg2 and flag to the builders together with those
 * flags, while id is always passed without one. Rows read back go through a bean-property mapper.
 */
package com.cysabex.model.po;

import com.cysabex.core.model.persistence.po.BasePo;
import com.cysabex.core.model.persistence.po.SqlAndParameters;
import com.cysabex.core.model.persistence.po.sqlgen.DeleteBuilder;
import com.cysabex.core.model.persistence.po.sqlgen.InsertBuilder;
import com.cysabex.core.model.persistence.po.sqlgen.SelectBuilder;
import com.cysabex.core.model.persistence.po.sqlgen.UpdateBuilder;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.RowMapper;

/**表名：wj_server
 *
 * Wj_server----文件转换服务表
*/
public class Wj_server extends BasePo<Wj_server> {
    private static final long serialVersionUID = 1L;

    /**
     * BeanPropertyRowMapper fills a new instance through its setters by matching column names, so
     * a mapped row comes back with the isset flags of its columns set as well.
     */
    public static final RowMapper<Wj_server> ROW_MAPPER = new BeanPropertyRowMapper<Wj_server>(Wj_server.class);

    /**主键id */
    private String id = null;
    /**
     * Becomes true on any setId call, null included, so it records that id was assigned, not that
     * it is non-null.
     */
    private boolean isset_id = false;

    /**参数2：文件组 */
    private String arg2 = null;
    private boolean isset_arg2 = false;

    /**转换标志 */
    private String flag = null;
    private boolean isset_flag = false;

    public Wj_server() {
    }

    /**
     * Because this goes through setId, the new instance is keyed for getDeleteSql_ or
     * getSingleSql_ without assigning any other column.
     */
    public Wj_server(String id) {
        setId(id);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
        this.isset_id = true;
    }

    public String getArg2() {
        return arg2;
    }

    public void setArg2(String arg2) {
        this.arg2 = arg2;
        this.isset_arg2 = true;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
        this.isset_flag = true;
    }

    public SqlAndParameters<Map<String, Object>> getInsertSql_() {
        InsertBuilder ib = new InsertBuilder("wj_server");
        ib.set("id", this.id);
        // The third argument passes the assigned flag with the value, which lets the builder tell
        // an arg2 that was never set from one set to null.
        ib.set("arg2", this.arg2, this.isset_arg2);
        ib.set("flag", this.flag, this.isset_flag);
        return ib.genMapSql();
    }

    /**
     * Only arg2 and flag can appear in the SET part, and id is the row key in the WHERE part, so
     * an update never changes the id.
     */
    public SqlAndParameters<Map<String, Object>> getUpdateSql_() {
        UpdateBuilder ub = new UpdateBuilder("wj_server");
        ub.set("arg2", this.arg2, this.isset_arg2);
        ub.set("flag", this.flag, this.isset_flag);
        ub.where("id", this.id);
        return ub.genMapSql();
    }

    public SqlAndParameters<Map<String, Object>> getDeleteSql_() {
        DeleteBuilder db = new DeleteBuilder("wj_server");
        db.where("id", this.id);
        return db.genMapSql();
    }

    public SqlAndParameters<Map<String, Object>> getSingleSql_() {
        SelectBuilder sb = new SelectBuilder("wj_server");
        sb.where("id", this.id);
        return sb.genMapSql();
    }

    /**
     * The where text is appended right after the table name, so it must carry its own keyword. For
     * example, "where arg2 = ?" with parameters {"g1"} gives "select id, arg2, flag from wj_server
     * where arg2 = ?" bound to g1, and an empty string selects every row.
     */
    public SqlAndParameters<Object[]> getSelectSql_(String where, Object[] parameters) {
        return new SqlAndParameters<Object[]>("select id, arg2, flag from wj_server "+where, parameters);
    }

    @Override
    public Wj_server mapRow(ResultSet rs, int i) throws SQLException {
        return ROW_MAPPER.mapRow(rs, i);
    }
}
