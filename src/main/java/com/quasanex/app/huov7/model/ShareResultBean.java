/*
 * Holds the server's share data. DateBean exposes text, title, link and share id through getters
 * only, so its fields are filled without any setter of its own.
 */
package com.quasanex.app.huov7.model;

/**
 * The server's share information.
 */
public class ShareResultBean {
    /**
     * Being static, DateBean can be created without an outer ShareResultBean instance.
     */
    public static class DateBean {
        private String sharetext;
        private String title;
        private String url;
        private String shareid;

        public String getSharetext() {
            return sharetext;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getShareid() {
            return shareid;
        }
    }
}
