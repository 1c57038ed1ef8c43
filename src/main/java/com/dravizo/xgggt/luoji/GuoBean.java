package com.dravizo.xgggt.luoji;

/**
 * 解码后的初始化数据：show_url 为 "1" 时跳转到 url
 */
public class GuoBean {
    private String show_url;
    private String url;

    public String getShow_url() {
        return show_url;
    }

    public String getUrl() {
        return url;
    }
}
