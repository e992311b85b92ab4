/*
 * Read-only holder for one shop member: photo, name and article, each a string that stays null
 * until filled.
 */
package com.talrera.ecapp.entity.vshop;

/**
 * 店员
 */
public class MemberManageEntity {

    private String photo;
    private String name;
    private String article;

    public String getPhoto() {
        return photo;
    }

    public String getName() {
        return name;
    }

    public String getArticle() {
        return article;
    }
}
