/*
 * Plain bean holding what one share sends: a title, text, an image URL, a site link, a scene flag
 * and optional raw image bytes.
 */
package com.talrera.ecapp.share;

/**
 * 分享内容: flag is the WeChat scene (session or timeline).
 */
public class ShareParams {

    private String title;
    private String text;
    private String imageUrl;
    private String siteUrl;
    /**
     * Stays 0 until setFlag is called.
     */
    private int flag;
    private byte[] imageData;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public byte[] getImageData() {
        return imageData;
    }

    public void setImageData(byte[] imageData) {
        // Stores the caller's array itself, so later changes to that array show up here.
        this.imageData = imageData;
    }
}
