package com.dravizo.xgggt.luoji;

/**
 * 初始化接口的返回：rt_code 为 "200" 时 data 是 base64 编码的 GuoBean
 */
public class CeShiBean {
    private String rt_code;
    private String data;

    public String getRt_code() {
        return rt_code;
    }

    public String getData() {
        return data;
    }
}
