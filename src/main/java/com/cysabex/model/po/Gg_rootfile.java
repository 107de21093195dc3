/*
 * Entity for gg_rootfile, which maps a root id to the rootpath that stored file paths are resolved
 * under. Like the other entities it writes only columns whose setters were called, and it keys
 * update, delete and lookup on id.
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

/**表名：gg_rootfile
 *
 * Gg_rootfile----文件根目录表
*/
public class Gg_rootfile extends BasePo<Gg_rootfile> {
    private static final long serialVersionUID = 1L;

    /**
     * Fills id and rootpath through the setters, so both flags become true on loaded rows.
     */
    public static final RowMapper<Gg_rootfile> ROW_MAPPER = new BeanPropertyRowMapper<Gg_rootfile>(Gg_rootfile.class);

    /**主键id */
    private String id = null;
    private boolean isset_id = false;

    /**根目录 */
    private String rootpath = null;
    private boolean isset_rootpath = false;

    public Gg_rootfile() {
    }

    /**
     * FileServiceImpl.getRootPath uses this form, setting only id before the lookup.
     */
    public Gg_rootfile(String id) {
        setId(id);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
        this.isset_id = true;
    }

    public String getRootpath() {
        return rootpath;
    }

    public void setRootpath(String rootpath) {
        this.rootpath = rootpath;
        this.isset_rootpath = true;
    }

    public SqlAndParameters<Map<String, Object>> getInsertSql_() {
        InsertBuilder ib = new InsertBuilder("gg_rootfile");
        ib.set("id", this.id);
        // rootpath is included only if setRootpath was called; id is always included.
        ib.set("rootpath", this.rootpath, this.isset_rootpath);
        return ib.genMapSql();
    }

    public SqlAndParameters<Map<String, Object>> getUpdateSql_() {
        // With rootpath set this gives "update gg_rootfile set rootpath = :rootpath where id =
        // :id".
        UpdateBuilder ub = new UpdateBuilder("gg_rootfile");
        ub.set("rootpath", this.rootpath, this.isset_rootpath);
        ub.where("id", this.id);
        return ub.genMapSql();
    }

    public SqlAndParameters<Map<String, Object>> getDeleteSql_() {
        DeleteBuilder db = new DeleteBuilder("gg_rootfile");
        db.where("id", this.id);
        return db.genMapSql();
    }

    public SqlAndParameters<Map<String, Object>> getSingleSql_() {
        SelectBuilder sb = new SelectBuilder("gg_rootfile");
        sb.where("id", this.id);
        return sb.genMapSql();
    }

    public SqlAndParameters<Object[]> getSelectSql_(String where, Object[] parameters) {
        // Lists both columns explicitly; the caller's where text follows after a space.
        return new SqlAndParameters<Object[]>("select id, rootpath from gg_rootfile "+where, parameters);
    }

    @Override
    public Gg_rootfile mapRow(ResultSet rs, int i) throws SQLException {
        // Delegates to the shared mapper so BaseServiceImpl.get can use this entity as its
        // RowMapper.
        return ROW_MAPPER.mapRow(rs, i);
    }
}
