package com.dravizo.xgggt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dravizo.xgggt.luoji.CeShiBean;
import com.dravizo.xgggt.luoji.DOWNLOADActivity;
import com.dravizo.xgggt.luoji.GuoBean;
import com.dravizo.xgggt.luoji.MActivity;
import com.dravizo.xgggt.luoji.MainActivity;
import com.dravizo.xgggt.luoji.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SplashActivity extends Activity {

    private static final int MILLI_TIME = 1000;
    private Intent intent;
    private ImageView spc_img;

    //特定的网址
    private String url = "http://api.example/back/get_init_data.php?type=android&appid=YOUR_APP_ID";
    private String page1 = "com.bxvip.app.bx567cai1";
    private String page2 = "com.bxvip.app.xunyingzy";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.special_gride);
        String appName1 = page2;
        String appName = page1;
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");// 设置日期格式
        int b = Integer.parseInt(sdf.format(d));
        requestInitDataDelayed();
    }

    /**
     * 延时后请求初始化数据
     */
    public void requestInitDataDelayed() {
        //使用Handler延时执行请求
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestInitData();
            }
        }, 0 * MILLI_TIME);
    }

    /**
     * 请求初始化数据，失败时进入主界面
     */
    private void requestInitData() {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                intoMain();
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                try {
                    dataParam(str);
                } catch (JsonSyntaxException e) {
                    //返回的不是 JSON，进入主界面
                    intoMain();
                }
            }
        });
    }

    /**
     * 跳转到主活动
     */
    private void intoMain() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void dataParam(String str) {
        CeShiBean ceShiBean = new Gson().fromJson(str, CeShiBean.class);
        if (ceShiBean != null) {
            //初始化网络成功
            try {
                if (ceShiBean.getRt_code().equals("200")) {
                    String result = StringUtils.decodeBase64(ceShiBean.getData());
                    GuoBean guoBean = new Gson().fromJson(result, GuoBean.class);
                    if (guoBean.getShow_url().equals("1")) {
                        //安装包地址跳转到下载页面，其他地址跳转到网页
                        if (guoBean.getUrl().contains(".apk")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("apk", guoBean.getUrl().trim());
                            Intent intent = new Intent(SplashActivity.this, DOWNLOADActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("web", guoBean.getUrl());
                            Intent intent = new Intent(SplashActivity.this, MActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        intoMain();
                    }
                } else {
                    intoMain();
                }
            } catch (Exception e) {
                //初始化网络失败
                //跳转到主界面
                intoMain();
            }
        } else {
            //初始化网络失败
            //跳转到主界面
            intoMain();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
