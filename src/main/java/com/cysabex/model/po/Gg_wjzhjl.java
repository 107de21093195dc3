/*
 * Entity for gg_wjzhjl rows that link a file group to a status zt; FileServiceImpl.getWjzhjl uses
 * it to find a group's record in a given status. It follows the same set-flag scheme as the other
 * entities: only columns whose setters ran are written, and id is always inserted and keys update,
 * delete and single lookup.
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

/**表名：gg_wjzhjl
 *
 * Gg_wjzhjl----文件转换记录表
*/
public class Gg_wjzhjl extends BasePo<Gg_wjzhjl> {
    private static final long serialVersionUID = 1L;

    /**
     * Used by mapRow; it fills id, filegroup and zt through the setters.
     */
    public static final RowMapper<Gg_wjzhjl> ROW_MAPPER = new BeanPropertyRowMapper<Gg_wjzhjl>(Gg_wjzhjl.class);

    /**主键id */
    private String id = null;
    private boolean isset_id = false;

    /**文件组 */
    private String filegroup = null;
    private boolean isset_filegroup = false;

    /**状态 */
    private String zt = null;
    private boolean isset_zt = false;

    /**
     * getWjzhjl passes this no-argument form to get, because that query filters by filegroup and
     * zt rather than by id.
     */
    public Gg_wjzhjl() {
    }

    public Gg_wjzhjl(String id) {
        setId(id);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
        this.isset_id = true;
    }

    public String getFilegroup() {
        return filegroup;
    }

    public void setFilegroup(String filegroup) {
        this.filegroup = filegroup;
        this.isset_filegroup = true;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
        this.isset_zt = true;
    }

    public SqlAndParameters<Map<String, Object>> getInsertSql_() {
        InsertBuilder ib = new InsertBuilder("gg_wjzhjl");
        ib.set("id", this.id);
        ib.set("filegroup", this.filegroup, this.isset_filegroup);
        // Example: with id and zt set, the statement is "insert into gg_wjzhjl (id, zt) values
        // (:id, :zt)", leaving filegroup out.
        ib.set("zt", this.zt, this.isset_zt);
        return ib.genMapSql();
    }

    public SqlAndParameters<Map<String, Object>> getUpdateSql_() {
        UpdateBuilder ub = new UpdateBuilder("gg_wjzhjl");
        ub.set("filegroup", this.filegroup, this.isset_filegroup);
        ub.set("zt", this.zt, this.isset_zt);
        ub.where("id", this.id);
        // Calling where("id", ...) after the set() calls makes this "update gg_wjzhjl set ...
        // where id = :id", with id merged into the parameter map.
        return ub.genMapSql();
    }

    public SqlAndParameters<Map<String, Object>> getDeleteSql_() {
        DeleteBuilder db = new DeleteBuilder("gg_wjzhjl");
        db.where("id", this.id);
        return db.genMapSql();
    }

    public SqlAndParameters<Map<String, Object>> getSingleSql_() {
        SelectBuilder sb = new SelectBuilder("gg_wjzhjl");
        sb.where("id", this.id);
        return sb.genMapSql();
    }

    public SqlAndParameters<Object[]> getSelectSql_(String where, Object[] parameters) {
        // getWjzhjl appends "where filegroup = ? and zt = ?", giving a positional query whose two
        // parameters are the group and the status.
        return new SqlAndParameters<Object[]>("select id, filegroup, zt from gg_wjzhjl "+where, parameters);
    }

    @Override
    public Gg_wjzhjl mapRow(ResultSet rs, int i) throws SQLException {
        return ROW_MAPPER.mapRow(rs, i);
    }
}
