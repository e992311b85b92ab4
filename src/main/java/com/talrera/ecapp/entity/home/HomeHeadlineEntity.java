package com.talrera.ecapp.entity.home;

/**
 * 头条: title is "label:text", mark a URL
 */
public class HomeHeadlineEntity {

    private String title;
    private String mark;

    public String getTitle() {
        return title;
    }

    public String getMark() {
        return mark;
    }
}
