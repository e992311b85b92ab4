/*
 * Serializable holder of a code, an if_activity_show flag string and a list of GoodsClassEntity,
 * with plain getters and setters.
 */
package com.talrera.ecapp.entity.home;

import java.io.Serializable;
import java.util.List;

public class GoodsClassifyEntity implements Serializable {

    private String code;
    private String if_activity_show;

    public String getIf_activity_show() {
        return if_activity_show;
    }

    public void setIf_activity_show(String if_activity_show) {
        this.if_activity_show = if_activity_show;
    }

    private List<GoodsClassEntity> goodsclass_list;

    /**
     * Text "true" rather than a boolean, so any check against it is a case-sensitive string
     * equals; static, so all instances share one copy.
     */
    public static String HAS_FLASH_SALE = "true";

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<GoodsClassEntity> getGoodsclass_list() {
        return goodsclass_list;
    }

    public void setGoodsclass_list(List<GoodsClassEntity> goodsclass_list) {
        this.goodsclass_list = goodsclass_list;
    }
}
