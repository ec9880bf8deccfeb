/*
 * Wraps one opinion-article detail whose article holds a small image, title, overview and URL.
 */
package com.zalmelio.zmkm.model;

/**
 * 聪投观点详情
 */
public class OpinionDetail {
    /**
     * A public field with no getter, read directly as detail.article.
     */
    public Article article;

    public static class Article {
        private String smallImg;
        private String title;
        private String overview;
        private String url;

        public String getSmallImg() {
            return smallImg;
        }

        public String getTitle() {
            return title;
        }

        public String getOverview() {
            return overview;
        }

        public String getUrl() {
            return url;
        }
    }
}
