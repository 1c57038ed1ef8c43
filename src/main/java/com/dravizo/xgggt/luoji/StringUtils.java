package com.dravizo.xgggt.luoji;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class StringUtils {

    /**
     * 解码初始化接口 data 字段的 base64 文本
     */
    public static String decodeBase64(String data) {
        return new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
