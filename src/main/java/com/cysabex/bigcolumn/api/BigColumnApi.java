/*
 * Exposes HTTP endpoints that read, delete and save stored large text values by id, each handing
 * the work to the injected BigColumnService and wrapping the outcome in a ReturnValue. Each
 * handler starts from a success instance and, when the service throws MisException, swaps it for
 * an error instance that carries the exception message. The save endpoint takes Base64-encoded
 * JSON, decodes and parses it into a Gg_bigcolumn, then passes it on with the isSave flag.
 */
package com.cysabex.bigcolumn.api;

import com.alibaba.fastjson.JSON;
import com.cysabex.bigcolumn.model.BigColumnEngine.BigColumnService;
import com.cysabex.bigcolumn.model.BigColumnEngine.db.po.Gg_bigcolumn;
import com.cysabex.core.common.MisException;
import com.cysabex.core.common.ReturnValue;
import com.cysabex.core.common.util.Base64Util;
import com.cysabex.support.common.mvc.BaseApi;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping({"/api/bigColumn","ananymous/bigColumn"})
public class BigColumnApi extends BaseApi {

    // Spring chooses and injects the BigColumnService implementation that does the storage work.
    @Autowired
    private BigColumnService bigColumnService;

    /**
     * 获取指定ID大字段字段内容
     * @param gg_bigColumn_id
     * @return
     */
    @RequestMapping("/getGg_BigColumn")
    public ReturnValue<String> getGg_BigColumn(String gg_bigColumn_id) {
        ReturnValue<String> returnValue = ReturnValue.newSuccessInstance();
        try {
            // A blank id or a missing row comes back as an empty string, not as an error.
            String zdnr = bigColumnService.getZdnr(gg_bigColumn_id);
            returnValue.setData(zdnr);
        } catch (MisException e) {
            // The error instance replaces the success one, so the client gets the message and no
            // data.
            returnValue = ReturnValue.newErrorInstance(e.getMessage());
        }
        return returnValue;
    }

    /**
     * 删除指定字段内容
     * @param gg_bigColumn_id
     * @return
     */
    @RequestMapping("/deleteGg_BigColumn")
    public ReturnValue<Boolean> deleteGg_BigColumn(String gg_bigColumn_id) {
        ReturnValue<Boolean> returnValue = ReturnValue.newSuccessInstance();
        try {
            bigColumnService.deleteZdnr(gg_bigColumn_id);
            returnValue.setData(true);
        } catch (MisException e) {
            returnValue.setData(false);
            returnValue = ReturnValue.newErrorInstance(e.getMessage());
        }
        return returnValue;
    }

    /**
     * 保存指定大字段内容
     * @param gg_bigColumnStr 需要保存的大字段内容
     * @param isSave 是否为保存操作  true：保存  false：修改
     * @return
     */
    @RequestMapping("/saveBigColumn")
    @ResponseBody
    public ReturnValue<String> saveBigColumn(String gg_bigColumnStr,String isSave){
        ReturnValue<String> returnValue = ReturnValue.newSuccessInstance();
        try {
            // The parameter must be Base64 of the JSON form of Gg_bigcolumn; fastjson fills the
            // object through its setters, so only fields present in the JSON get their isset flag
            // raised, and only those columns are written.
            Gg_bigcolumn gg_bigcolumn = JSON.parseObject(Base64Util.decodeBase64(gg_bigColumnStr), Gg_bigcolumn.class);
            // This is the record's own id, or a newly generated one when the JSON had none.
            String zdnrId = bigColumnService.saveZdnr(gg_bigcolumn,isSave);
            returnValue.setData(zdnrId);
        } catch (MisException e) {
            returnValue = ReturnValue.newErrorInstance(e.getMessage());
        }
        return returnValue;
    }

}
