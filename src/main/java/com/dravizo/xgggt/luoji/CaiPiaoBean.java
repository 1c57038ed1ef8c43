package com.dravizo.xgggt.luoji;

/**
 * 首页格子里的一篇文章：图片、标题和网址
 */
public class CaiPiaoBean {
    private String img;
    private String title;
    private String url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
