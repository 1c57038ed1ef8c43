package com.dravizo.xgggt.luoji;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dravizo.xgggt.R;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 全屏显示 extra "web" 的网页
 */
public class ContentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        X5WebView wv_content = findViewById(R.id.wv_content);
        //页面内的链接仍在本页打开
        wv_content.setWebViewClient(new WebViewClient());
        wv_content.loadUrl(getIntent().getStringExtra("web"));
    }
}
