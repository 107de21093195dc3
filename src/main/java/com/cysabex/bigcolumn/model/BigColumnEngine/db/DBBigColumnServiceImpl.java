/*
 * Keeps large text values as rows of the gg_bigcolumn table keyed by id, using the get, insert,
 * update and delete inherited from BaseServiceImpl. Reads return an empty string for a blank id, a
 * missing row or an empty value. Deletes skip a blank id, and saves give an id-less record a
 * random id.
 */
package com.cysabex.bigcolumn.model.BigColumnEngine.db;

import com.cysabex.bigcolumn.model.BigColumnEngine.BigColumnService;
import com.cysabex.bigcolumn.model.BigColumnEngine.db.po.Gg_bigcolumn;
import com.cysabex.core.common.util.StringUtils;
import com.cysabex.core.common.util.UuidUtil;
import com.cysabex.core.model.persistence.service.BaseService;
import com.cysabex.core.model.persistence.service.BaseServiceImpl;

import org.springframework.stereotype.Service;

/**
 * 将大字段存入数据库中
 */
@Service
public class DBBigColumnServiceImpl extends BaseServiceImpl implements BigColumnService, BaseService {
    @Override
    public String getZdnr(String nrid) {
        if(StringUtils.isEmpty(nrid)){
            return "";
        }
        Gg_bigcolumn gg_bigcolumn = get(new Gg_bigcolumn(nrid));
        if(gg_bigcolumn==null||StringUtils.isEmpty(gg_bigcolumn.getZdz())){
            return "";
        }
        return gg_bigcolumn.getZdz();
    }

    @Override
    public void deleteZdnr(String nrid) {
        if (StringUtils.isNotEmpty(nrid)) {
            delete(new Gg_bigcolumn(nrid));
            log.info("删除了{}的字段内容。", nrid);
        }
    }

    @Override
    public String saveZdnr(Gg_bigcolumn gg_bigcolumn, String isSave) {
        String zdnrId = gg_bigcolumn.getId();
        if (StringUtils.isEmpty(zdnrId)) {
            // A record without an id can only be new, so isSave is overridden to force the insert
            // branch.
            zdnrId = UuidUtil.random32();
            gg_bigcolumn.setId(zdnrId);
            // 新内容没有id，只能新增
            isSave = "true";
        }
        // Any isSave other than "true" in any letter case, null included, means update. For
        // example, "TRUE" inserts, while "false" or null updates.
        if(StringUtils.isNotEmpty(isSave)&&isSave.equalsIgnoreCase("true")){
            insert(gg_bigcolumn);
        }else{
            update(gg_bigcolumn);
        }
        return zdnrId;
    }
}
