package com.dravizo.xgggt.luoji;

public class ListBean {

    /**
     * 首页列表的一条：标题、图标，url 存的是文章内容
     */
    public static class DataListBean {
        private String summary;
        private String title;
        private String logoFile;
        private String url;

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLogoFile() {
            return logoFile;
        }

        public void setLogoFile(String logoFile) {
            this.logoFile = logoFile;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
