package com.dravizo.xgggt.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dravizo.xgggt.R;
import com.dravizo.xgggt.luoji.ContentActivity;
import com.dravizo.xgggt.luoji.X5WebView;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.youth.banner.Banner;

public class Five extends Fragment {
    private ImageView iv_icon;
    private FrameLayout fl_loading;
    private RelativeLayout rl_error;
    private RecyclerView rv_list;
    private GridView gv_list;
    private Banner banner;
    private boolean flag;
    X5WebView mWebView;
    private String web = "https://m.500.com/datachart/dlt/jb.html";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_one, container, false);
        iv_icon = view.findViewById(R.id.iv_icon);
        fl_loading = view.findViewById(R.id.fl_loading);
        rl_error = view.findViewById(R.id.rl_error);
        mWebView = view.findViewById(R.id.wv_web);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //启动动画
        Animation load = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_anim);
        iv_icon.startAnimation(load);
        show();
    }

    private void show() {
        //设置页面自动适应大小。
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.loadUrl(web);

        //设置网页加载回调
        WebViewClient client = new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                fl_loading.setVisibility(View.GONE);
                String javascript = getClearAdDivJs(webView.getContext());
                //进行网页移除广告链接的动作
                webView.loadUrl(javascript);
            }

            @Override
            public void onLoadResource(WebView webView, String url) {
                super.onLoadResource(webView, url);
                String javascript = getClearAdDivJs(webView.getContext());
                webView.loadUrl(javascript);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                String javascript = getClearAdDivJs(webView.getContext());
                webView.loadUrl(javascript);
            }


            @Override
            public void onScaleChanged(WebView webView, float oldScale, float newScale) {
                super.onScaleChanged(webView, oldScale, newScale);
                String javascript = getClearAdDivJs(webView.getContext());
                webView.loadUrl(javascript);
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                error.getErrorCode();
                if (request.isForMainFrame()) {
                    rl_error.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (url == null) return false;
                try {
                    if (url.startsWith("weixin://") //微信
                            || url.startsWith("alipays://") //支付宝
                            || url.startsWith("mailto:") //邮件
                            || url.startsWith("tel:")//电话
                            || url.startsWith("dianping://")//大众点评
                            || url.startsWith("taobao://")//淘宝
                            || url.startsWith("tbopen://")//淘宝
                            ) {
                        //使用邮件,使用拨号等开启相关应用程序
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("web", url);
                        Intent intent = new Intent(getActivity(), ContentActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {//防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    return true;//没有安装该app时，返回true，表示拦截自定义链接，但不跳转，避免弹出上面的错误页面
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {//没有安装处理该链接的应用时（如 data: 图片），不跳转，避免 crash
                    }
                    return null;
                } else {
                    return super.shouldInterceptRequest(webView, url);
                }
            }
        };
        mWebView.setWebViewClient(client);

        //添加点击事件监听
        rl_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //重新加载网页
                mWebView.loadUrl(web);
                fl_loading.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);
            }
        });
    }

    public static String getClearAdDivJs(Context context) {
        String js = "javascript:";
        Resources res = context.getResources();

        String[] adidArray = res.getStringArray(R.array.id11);
        for (int i = 0; i < adidArray.length; i++) {
            js += "var adDiv" + i + "= document.getElementById('" + adidArray[i] + "');" +
                    "if(adDiv" + i + " != null)adDiv" + i + ".parentNode.removeChild(adDiv" + i + ");";
        }

        String[] adclassArray = res.getStringArray(R.array.adclassBlockDiv11);
        for (int i = 0; i < adclassArray.length; i++) {
            js += "var aDiv" + i + "= document.getElementsByClassName('" + adclassArray[i] + "')[0];" +
                    "if(aDiv" + i + " != null)aDiv" + i + ".parentNode.removeChild(aDiv" + i + ");";
        }

        return js;
    }

}
