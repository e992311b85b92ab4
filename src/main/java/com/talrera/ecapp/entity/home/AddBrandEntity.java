/*
 * Holds one brand row. Every field except brand_saleing has a setter, so a row can be built or
 * edited in place, while brand_saleing keeps the value it was first filled with. shelf_status is
 * the only field that is not a string.
 */
package com.talrera.ecapp.entity.home;

/**
 * 品牌
 */
public class AddBrandEntity {

    private String id;
    private String name;
    private String photo;
    private String remark;
    private String brand_saleing;
    /**
     * As a primitive boolean, it reads false until set and is never null.
     */
    private boolean shelf_status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBrand_saleing() {
        return brand_saleing;
    }

    public boolean isShelf_status() {
        return shelf_status;
    }

    public void setShelf_status(boolean shelf_status) {
        this.shelf_status = shelf_status;
    }
}
