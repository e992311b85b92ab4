/*
 * Holds one material record, an id, text content, the goods it belongs to by id and name, a user
 * id and nine numbered at_acc string slots, each starting null and returned unchanged by its
 * getter.
 */
package com.talrera.ecapp.entity.home;

public class MaterialEntity {
    private String id;
    /**
     * The nine at_acc fields are declared out of numeric order, with at_acc7 last; declaration
     * order has no effect on the accessors.
     */
    private String at_acc9;
    private String at_acc8;
    /**
     * There is no array or count for the at_acc slots, so code that needs all of them must read
     * the nine getters one by one and skip the ones still null.
     */
    private String at_acc1;
    private String at_acc6;
    private String at_acc5;
    private String at_acc4;
    private String at_acc3;
    private String at_acc2;
    private String at_content;
    /**
     * goods_id and goods_name are independent strings; nothing here checks that they refer to the
     * same goods.
     */
    private String goods_id;
    private String goods_name;
    private String user_id;
    private String at_acc7;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAt_acc9() {
        return at_acc9;
    }

    public void setAt_acc9(String at_acc9) {
        this.at_acc9 = at_acc9;
    }

    public String getAt_acc8() {
        return at_acc8;
    }

    public void setAt_acc8(String at_acc8) {
        this.at_acc8 = at_acc8;
    }

    /**
     * The at_acc7 accessors sit in numeric order here even though its field is declared last.
     */
    public String getAt_acc7() {
        return at_acc7;
    }

    public void setAt_acc7(String at_acc7) {
        this.at_acc7 = at_acc7;
    }

    public String getAt_acc6() {
        return at_acc6;
    }

    public void setAt_acc6(String at_acc6) {
        this.at_acc6 = at_acc6;
    }

    public String getAt_acc5() {
        return at_acc5;
    }

    public void setAt_acc5(String at_acc5) {
        this.at_acc5 = at_acc5;
    }

    public String getAt_acc4() {
        return at_acc4;
    }

    public void setAt_acc4(String at_acc4) {
        this.at_acc4 = at_acc4;
    }

    public String getAt_acc3() {
        return at_acc3;
    }

    public void setAt_acc3(String at_acc3) {
        this.at_acc3 = at_acc3;
    }

    public String getAt_acc2() {
        return at_acc2;
    }

    public void setAt_acc2(String at_acc2) {
        this.at_acc2 = at_acc2;
    }

    public String getAt_acc1() {
        return at_acc1;
    }

    public void setAt_acc1(String at_acc1) {
        this.at_acc1 = at_acc1;
    }

    public String getAt_content() {
        return at_content;
    }

    public void setAt_content(String at_content) {
        this.at_content = at_content;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }
}
