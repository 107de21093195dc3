/*
 * Row object for the gg_bigcolumn table that also builds its own SQL. Each column has a value
 * field and an isset_ flag that only its setter raises. Insert and update therefore include just
 * the columns that were explicitly set, even when they were set to null. The id goes to the insert
 * without a flag and is the key for single-row update, delete and select. Rows are read through a
 * shared BeanPropertyRowMapper, and clone re-applies only the set fields.
 */
package com.cysabex.bigcolumn.model.BigColumnEngine.db.po;

import com.cysabex.core.common.MisException;
import com.cysabex.core.model.persistence.po.BasePo;
import com.cysabex.core.model.persistence.po.SqlAndParameters;
import com.cysabex.core.model.persistence.po.sqlgen.DeleteBuilder;
import com.cysabex.core.model.persistence.po.sqlgen.InsertBuilder;
import com.cysabex.core.model.persistence.po.sqlgen.SelectBuilder;
import com.cysabex.core.model.persistence.po.sqlgen.UpdateBuilder;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.RowMapper;

/**表名：gg_bigcolumn 
 * 
 * Gg_bigcolumn----大字段存储表
 * 大字段 表名 列名 关键字id 字段值 修改时间 修改人id 修改人名称 备注
*/
public class Gg_bigcolumn extends BasePo<Gg_bigcolumn> {
    private static final long serialVersionUID = 1L;

    /**
     * BeanPropertyRowMapper fills a new object through its setters, so a row read back has the
     * flag raised for every selected column, and updating that object writes all of them.
     */
    public static final RowMapper<Gg_bigcolumn> ROW_MAPPER = new BeanPropertyRowMapper<Gg_bigcolumn>(Gg_bigcolumn.class);

    /**主键id */
    private String id = null;
    /**
     * Raised by setId, and so also by the id constructor and setPkValue. In this class it is read
     * only by clone.
     */
    private boolean isset_id = false;
    
    /**表名称 */
    private String tablename = null;
    private boolean isset_tablename = false;
    
    /**列名 */
    private String columnname = null;
    private boolean isset_columnname = false;
    
    /**字段值 */
    private String zdz = null;
    private boolean isset_zdz = false;
    
    /**修改时间 */
    private Long xgsj = null;
    private boolean isset_xgsj = false;
    
    /**修改人 */
    private String xgr = null;
    private boolean isset_xgr = false;
    
    /**修改人姓名 */
    private String xgrmc = null;
    private boolean isset_xgrmc = false;
    
    /**备注 */
    private String beiz = null;
    private boolean isset_beiz = false;

    public Gg_bigcolumn() {
    }

    /**
     * Builds a key-only record; only the id flag is raised. The service uses this form to look up
     * and delete rows by id.
     */
    public Gg_bigcolumn(String id) {
        setId(id);
    }

    /**
     * 主键id
     */
    public String getId() {
        return id;
    }

    /**
     * 主键id
     */
    public void setId(String id) {
        this.id = id;
        this.isset_id = true;
    }

    /**
     * Null and the empty string both count as empty here, as in the other String checks.
     */
    public boolean isEmptyId() {
        return id == null || id.length() == 0;
    }

    /**
     * 表名称
     */
    public String getTablename() {
        return tablename;
    }

    /**
     * 表名称
     */
    public void setTablename(String tablename) {
        this.tablename = tablename;
        this.isset_tablename = true;
    }

    public boolean isEmptyTablename() {
        return tablename == null || tablename.length() == 0;
    }

    /**
     * 列名
     */
    public String getColumnname() {
        return columnname;
    }

    /**
     * 列名
     */
    public void setColumnname(String columnname) {
        this.columnname = columnname;
        this.isset_columnname = true;
    }

    public boolean isEmptyColumnname() {
        return columnname == null || columnname.length() == 0;
    }

    /**
     * 字段值
     */
    public String getZdz() {
        return zdz;
    }

    /**
     * 字段值
     */
    public void setZdz(String zdz) {
        this.zdz = zdz;
        this.isset_zdz = true;
    }

    public boolean isEmptyZdz() {
        return zdz == null || zdz.length() == 0;
    }

    /**
     * 修改时间
     */
    public Long getXgsj() {
        return xgsj;
    }

    /**
     * 修改时间
     */
    public void setXgsj(Long xgsj) {
        this.xgsj = xgsj;
        this.isset_xgsj = true;
    }

    /**
     * A Long has no empty form, so only null counts as empty.
     */
    public boolean isEmptyXgsj() {
        return xgsj == null;
    }

    /**
     * 修改人
     */
    public String getXgr() {
        return xgr;
    }

    /**
     * 修改人
     */
    public void setXgr(String xgr) {
        this.xgr = xgr;
        this.isset_xgr = true;
    }

    public boolean isEmptyXgr() {
        return xgr == null || xgr.length() == 0;
    }

    /**
     * 修改人姓名
     */
    public String getXgrmc() {
        return xgrmc;
    }

    /**
     * 修改人姓名
     */
    public void setXgrmc(String xgrmc) {
        this.xgrmc = xgrmc;
        this.isset_xgrmc = true;
    }

    public boolean isEmptyXgrmc() {
        return xgrmc == null || xgrmc.length() == 0;
    }

    /**
     * 备注
     */
    public String getBeiz() {
        return beiz;
    }

    /**
     * 备注
     */
    public void setBeiz(String beiz) {
        this.beiz = beiz;
        this.isset_beiz = true;
    }

    public boolean isEmptyBeiz() {
        return beiz == null || beiz.length() == 0;
    }

    public String getTableName_() {
        return "gg_bigcolumn";
    }

    public String getPkName_() {
        return "id";
    }

    public Object getPkValue_() {
        return this.id;
    }

    /**
     * The value is cast to String, so any other type throws ClassCastException.
     */
    public void setPkValue(Object value) {
        setId((String)value);
    }

    /**
     * Every other column is added only if its flag is set. For example, a record with only id and
     * zdz set inserts just those two columns.
     */
    public SqlAndParameters<Map<String, Object>> getInsertSql_() {
        InsertBuilder ib = new InsertBuilder(getTableName_());
        ib.set("id", this.id);
        ib.set("tablename", this.tablename, this.isset_tablename);
        ib.set("columnname", this.columnname, this.isset_columnname);
        ib.set("zdz", this.zdz, this.isset_zdz);
        ib.set("xgsj", this.xgsj, this.isset_xgsj);
        ib.set("xgr", this.xgr, this.isset_xgr);
        ib.set("xgrmc", this.xgrmc, this.isset_xgrmc);
        ib.set("beiz", this.beiz, this.isset_beiz);
        return ib.genMapSql();
    }

    /**
     * Only flagged columns go into SET, and the row is matched on id = the current id.
     */
    public SqlAndParameters<Map<String, Object>> getUpdateSql_() {
        UpdateBuilder ub = new UpdateBuilder(getTableName_());
        ub.set("tablename", this.tablename, this.isset_tablename);
        ub.set("columnname", this.columnname, this.isset_columnname);
        ub.set("zdz", this.zdz, this.isset_zdz);
        ub.set("xgsj", this.xgsj, this.isset_xgsj);
        ub.set("xgr", this.xgr, this.isset_xgr);
        ub.set("xgrmc", this.xgrmc, this.isset_xgrmc);
        ub.set("beiz", this.beiz, this.isset_beiz);
        ub.where(getPkName_(), getPkValue_());
        return ub.genMapSql();
    }

    /**
     * No primary-key condition is added, so the caller's where clause alone decides which rows
     * change. The values set come from this object's flagged fields.
     */
    public SqlAndParameters<Map<String, Object>> getUpdateSql_(String where, Map<String, Object> parameters) {
        UpdateBuilder ub = new UpdateBuilder(getTableName_());
        ub.set("tablename", this.tablename, this.isset_tablename);
        ub.set("columnname", this.columnname, this.isset_columnname);
        ub.set("zdz", this.zdz, this.isset_zdz);
        ub.set("xgsj", this.xgsj, this.isset_xgsj);
        ub.set("xgr", this.xgr, this.isset_xgr);
        ub.set("xgrmc", this.xgrmc, this.isset_xgrmc);
        ub.set("beiz", this.beiz, this.isset_beiz);
        return ub.genMapSql(where, parameters);
    }

    /**
     * Same as the map version, but with positional parameters.
     */
    public SqlAndParameters<Object[]> getUpdateSql_(String where, Object[] parameters) {
        UpdateBuilder ub = new UpdateBuilder(getTableName_());
        ub.set("tablename", this.tablename, this.isset_tablename);
        ub.set("columnname", this.columnname, this.isset_columnname);
        ub.set("zdz", this.zdz, this.isset_zdz);
        ub.set("xgsj", this.xgsj, this.isset_xgsj);
        ub.set("xgr", this.xgr, this.isset_xgr);
        ub.set("xgrmc", this.xgrmc, this.isset_xgrmc);
        ub.set("beiz", this.beiz, this.isset_beiz);
        return ub.genArraySql(where, parameters);
    }

    /**
     * Deletes the single row whose id equals this record's id; the other fields are ignored.
     */
    public SqlAndParameters<Map<String, Object>> getDeleteSql_() {
        DeleteBuilder db = new DeleteBuilder(getTableName_());
        db.where(getPkName_(), getPkValue_());
        return db.genMapSql();
    }

    /**
     * Only the caller's clause and parameters shape this delete; no field of this object is used.
     */
    public SqlAndParameters<Map<String, Object>> getDeleteSql_(String where, Map<String, Object> parameters) {
        DeleteBuilder db = new DeleteBuilder(getTableName_());
        return db.genMapSql(where, parameters);
    }

    public SqlAndParameters<Object[]> getDeleteSql_(String where, Object[] parameters) {
        DeleteBuilder db = new DeleteBuilder(getTableName_());
        return db.genArraySql(where, parameters);
    }

    /**
     * Selects the row whose id equals this record's id.
     */
    public SqlAndParameters<Map<String, Object>> getSingleSql_() {
        SelectBuilder sb = new SelectBuilder(getTableName_());
        sb.where(getPkName_(), getPkValue_());
        return sb.genMapSql();
    }

    public SqlAndParameters<Map<String, Object>> getSelectSql_(String where, Map<String, Object> parameters) {
        // The where text is appended after a space, so the caller must include the keyword itself;
        // "where tablename = :t" gives "select … from gg_bigcolumn where tablename = :t".
        return new SqlAndParameters<Map<String, Object>>("select id, tablename, columnname, zdz, xgsj, xgr, xgrmc, beiz from "+getTableName_()+" "+where, parameters);
    }

    public SqlAndParameters<Object[]> getSelectSql_(String where, Object[] parameters) {
        // Same as above with positional parameters, e.g. "where tablename = ?" with one array
        // element.
        return new SqlAndParameters<Object[]>("select id, tablename, columnname, zdz, xgsj, xgr, xgrmc, beiz from "+getTableName_()+" "+where, parameters);
    }

    @Override
    public Gg_bigcolumn mapRow(ResultSet rs, int i) throws SQLException {
        // The result is a new object built by the shared mapper; this instance's state is not
        // used.
        return ROW_MAPPER.mapRow(rs, i);
    }

    @Override
    public String toString() {
        // Includes the full zdz value, so output for a large text can be long.
        return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).append("id", id).append("tablename", tablename).append("columnname", columnname).append("zdz", zdz).append("xgsj", xgsj).append("xgr", xgr).append("xgrmc", xgrmc).append("beiz", beiz).toString();
    }
    
    @Override
    public Gg_bigcolumn clone() {
        try {
            Gg_bigcolumn copy = (Gg_bigcolumn)super.clone();
            // Each field that was set is re-applied through its setter, which raises the matching
            // flag on the copy. Fields never set are left as super.clone produced them.
            if (isset_id) {
                copy.setId(getId());
            }
            if (isset_tablename) {
                copy.setTablename(getTablename());
            }
            if (isset_columnname) {
                copy.setColumnname(getColumnname());
            }
            if (isset_zdz) {
                copy.setZdz(getZdz());
            }
            if (isset_xgsj) {
                copy.setXgsj(getXgsj());
            }
            if (isset_xgr) {
                copy.setXgr(getXgr());
            }
            if (isset_xgrmc) {
                copy.setXgrmc(getXgrmc());
            }
            if (isset_beiz) {
                copy.setBeiz(getBeiz());
            }
            return copy;
        } catch (Exception e) {
            throw new MisException(e);
        }
    }
}
