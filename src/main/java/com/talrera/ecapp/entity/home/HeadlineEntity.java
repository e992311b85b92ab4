/*
 * Holds two title and mark pairs as strings for a headline entry.
 */
package com.talrera.ecapp.entity.home;

public class HeadlineEntity {

    private String title1;
    private String mark1;
    private String title2;
    private String mark2;

    /**
     * Leaves all four fields null until their setters run.
     */
    public HeadlineEntity() {
    }

    /**
     * Argument order is title1, mark1, title2, mark2, so each pair is given together; swapping
     * mark1 and title2 would compile but mix up the pairs.
     */
    public HeadlineEntity(String title1, String mark1, String title2, String mark2) {

        this.title1 = title1;
        this.mark1 = mark1;
        this.title2 = title2;
        this.mark2 = mark2;
    }

    public String getTitle1() {
        return title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public String getMark1() {
        return mark1;
    }

    public void setMark1(String mark1) {
        this.mark1 = mark1;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String getMark2() {
        return mark2;
    }

    public void setMark2(String mark2) {
        this.mark2 = mark2;
    }
}
