/*
 * Entity for gg_file rows that tracks, per column, whether its setter was called. The insert and
 * update builders include only set columns. id is always written on insert and is the key for
 * update, delete and single lookup. Rows read back through the shared BeanPropertyRowMapper are
 * filled through the setters too, so every mapped column of a loaded row counts as set.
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

/**表名：gg_file
 *
 * Gg_file----文件表
*/
public class Gg_file extends BasePo<Gg_file> {
    private static final long serialVersionUID = 1L;

    /**
     * Maps result columns to same-named properties through the setters; getFileGroup and mapRow
     * both use it.
     */
    public static final RowMapper<Gg_file> ROW_MAPPER = new BeanPropertyRowMapper<Gg_file>(Gg_file.class);

    /**主键id */
    private String id = null;
    /**
     * Each column field has an isset_ companion that its setter turns true and that nothing here
     * clears.
     */
    private boolean isset_id = false;

    /**文件组 */
    private String filegroup = null;
    private boolean isset_filegroup = false;

    /**文件名称 */
    private String name = null;
    private boolean isset_name = false;

    /**存储路径 */
    private String path = null;
    private boolean isset_path = false;

    /**根目录id */
    private String rootid = null;
    private boolean isset_rootid = false;

    /**顺序号 */
    private Integer sxh = null;
    private boolean isset_sxh = false;

    /**
     * BeanPropertyRowMapper needs this no-argument form, because it instantiates the class for
     * each row.
     */
    public Gg_file() {
    }

    /**
     * Sets only the key, so getSingleSql_ and getDeleteSql_ can be used straight away, as
     * FileServiceImpl.getFile does.
     */
    public Gg_file(String id) {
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        this.isset_name = true;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
        this.isset_path = true;
    }

    public String getRootid() {
        return rootid;
    }

    public void setRootid(String rootid) {
        this.rootid = rootid;
        this.isset_rootid = true;
    }

    public Integer getSxh() {
        return sxh;
    }

    public void setSxh(Integer sxh) {
        this.sxh = sxh;
        this.isset_sxh = true;
    }

    public SqlAndParameters<Map<String, Object>> getInsertSql_() {
        InsertBuilder ib = new InsertBuilder("gg_file");
        // id goes in without its flag, so an unset id is inserted as null.
        ib.set("id", this.id);
        ib.set("filegroup", this.filegroup, this.isset_filegroup);
        ib.set("name", this.name, this.isset_name);
        ib.set("path", this.path, this.isset_path);
        ib.set("rootid", this.rootid, this.isset_rootid);
        // Example: with id, filegroup and sxh set, the statement is "insert into gg_file (id,
        // filegroup, sxh) values (:id, :filegroup, :sxh)".
        ib.set("sxh", this.sxh, this.isset_sxh);
        return ib.genMapSql();
    }

    /**
     * Only flagged columns appear in the set clause, and the row is matched by id = :id.
     */
    public SqlAndParameters<Map<String, Object>> getUpdateSql_() {
        UpdateBuilder ub = new UpdateBuilder("gg_file");
        ub.set("filegroup", this.filegroup, this.isset_filegroup);
        ub.set("name", this.name, this.isset_name);
        ub.set("path", this.path, this.isset_path);
        ub.set("rootid", this.rootid, this.isset_rootid);
        ub.set("sxh", this.sxh, this.isset_sxh);
        ub.where("id", this.id);
        return ub.genMapSql();
    }

    public SqlAndParameters<Map<String, Object>> getDeleteSql_() {
        DeleteBuilder db = new DeleteBuilder("gg_file");
        db.where("id", this.id);
        return db.genMapSql();
    }

    public SqlAndParameters<Map<String, Object>> getSingleSql_() {
        SelectBuilder sb = new SelectBuilder("gg_file");
        sb.where("id", this.id);
        // Produces "select * from gg_file where id = :id", bound from the id.
        return sb.genMapSql();
    }

    public SqlAndParameters<Object[]> getSelectSql_(String where, Object[] parameters) {
        // The where text is appended after a space and must start with the where keyword; its ?
        // markers are filled from parameters in order.
        return new SqlAndParameters<Object[]>("select id, filegroup, name, path, rootid, sxh from gg_file "+where, parameters);
    }

    @Override
    public Gg_file mapRow(ResultSet rs, int i) throws SQLException {
        // Lets the entity serve as its own RowMapper in BaseServiceImpl.get.
        return ROW_MAPPER.mapRow(rs, i);
    }
}
