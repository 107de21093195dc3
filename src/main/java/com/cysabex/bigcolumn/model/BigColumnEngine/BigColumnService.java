package com.cysabex.bigcolumn.model.BigColumnEngine;

import com.cysabex.bigcolumn.model.BigColumnEngine.db.po.Gg_bigcolumn;

public interface BigColumnService {

    /**
     * 获得该NRID的字段内容
     * @param nrid
     * @return
     */
    public String getZdnr(String nrid);

    /**
     * 删除该NRID中的字段内容
     * @param nrid
     */
    public void deleteZdnr(String nrid) ;

    /**
     * 保存该字段内容
     * @param gg_bigcolumn
     */
    public String  saveZdnr(Gg_bigcolumn gg_bigcolumn,String isSave);
}
