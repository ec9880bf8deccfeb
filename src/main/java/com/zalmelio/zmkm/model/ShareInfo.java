/*
 * Holds share content: a common title, text, image, URL and share type. It also has separate link,
 * title and image fields for friend (_f) and timeline (_t) targets, plus a friend-only
 * description. Only the five common fields have setters, and the _f and _t fields are read-only
 * once filled. The copy constructor lets code take a copy and change the common fields without
 * touching the source.
 */
package com.zalmelio.zmkm.model;

/**
 * 分享信息; *_f 为分享给好友, *_t 为分享到朋友圈
 */
public class ShareInfo {
    private String title;
    private String text;
    private String imageUrl;
    private String url;
    private String shareType;
    private String lineLink_f;
    private String lineLink_t;
    private String shareTitle_f;
    private String shareTitle_t;
    private String descContent_f;
    private String imgUrl_f;
    private String imgUrl_t;

    /**
     * The empty constructor must be written out, because declaring the copy constructor removes
     * the implicit no-arg one.
     */
    public ShareInfo() {
    }

    /**
     * Copies all twelve fields one by one, so a new field must be added here too or copies will
     * lose it. Strings are immutable, so sharing the references is enough. Passing null throws
     * NullPointerException on the first read.
     */
    public ShareInfo(ShareInfo info) {
        this.title = info.title;
        this.text = info.text;
        this.imageUrl = info.imageUrl;
        this.url = info.url;
        this.shareType = info.shareType;
        this.lineLink_f = info.lineLink_f;
        this.lineLink_t = info.lineLink_t;
        this.shareTitle_f = info.shareTitle_f;
        this.shareTitle_t = info.shareTitle_t;
        this.descContent_f = info.descContent_f;
        this.imgUrl_f = info.imgUrl_f;
        this.imgUrl_t = info.imgUrl_t;
    }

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public String getLineLink_f() {
        return lineLink_f;
    }

    public String getLineLink_t() {
        return lineLink_t;
    }

    public String getShareTitle_f() {
        return shareTitle_f;
    }

    public String getShareTitle_t() {
        return shareTitle_t;
    }

    public String getDescContent_f() {
        return descContent_f;
    }

    public String getImgUrl_f() {
        return imgUrl_f;
    }

    public String getImgUrl_t() {
        return imgUrl_t;
    }
}
