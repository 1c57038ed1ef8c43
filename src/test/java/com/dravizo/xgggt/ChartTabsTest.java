package com.dravizo.xgggt;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioButton;

import com.dravizo.xgggt.luoji.ContentActivity;
import com.dravizo.xgggt.luoji.MainActivity;
import com.dravizo.xgggt.luoji.X5WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChartTabsTest {
    private static final int[] TABS = {R.id.rb_one, R.id.rb_four, R.id.rb_five};
    private static final String[] PAGES = {"http://m.zhcw.com/fenxi/index.jsp",
            "https://m.500.com/info/kaijiang/dflottery/", "https://m.500.com/datachart/dlt/jb.html"};
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a tab and returns the platform web view that its fragment's X5WebView shows. */
    private WebView tab(int id) {
        ((RadioButton) activity.findViewById(id)).performClick();
        ShadowLooper.idleMainLooper();
        return (WebView) ((X5WebView) activity.findViewById(R.id.wv_web)).getView();
    }

    private static WebViewClient client(WebView web) {
        return shadowOf(web).getWebViewClient();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void eachTabShowsItsFragmentLoadingItsPage() {
        for (int i = 0; i < TABS.length; i++) {
            assertEquals(PAGES[i], shadowOf(tab(TABS[i])).getLastLoadedUrl());
            assertEquals(View.GONE, visibility(R.id.sv_home));
            assertEquals(View.VISIBLE, visibility(R.id.fl_loading));
        }
        ((RadioButton) activity.findViewById(R.id.rb_home)).performClick();
        assertEquals(View.VISIBLE, visibility(R.id.sv_home));
        assertEquals(View.GONE, visibility(R.id.fl_fragment));
    }

    @Test
    public void finishedPageHidesTheLoadingViewAndRemovesTheAds() {
        WebView web = tab(R.id.rb_one);
        client(web).onPageFinished(web, PAGES[0]);
        assertEquals(View.GONE, visibility(R.id.fl_loading));
        String script = shadowOf(web).getLastLoadedUrl();
        assertTrue(script.startsWith("javascript:"));
        for (String id : activity.getResources().getStringArray(R.array.id11)) {
            assertTrue(script.contains("document.getElementById('" + id + "')"));
        }
        for (String name : activity.getResources().getStringArray(R.array.adclassBlockDiv11)) {
            assertTrue(script.contains("document.getElementsByClassName('" + name + "')"));
        }
    }

    @Test
    public void appSchemeLinksOpenTheirAppAndOtherLinksOpenContentActivity() {
        WebView web = tab(R.id.rb_four);
        assertTrue(client(web).shouldOverrideUrlLoading(web, "tel://10086"));
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals(Uri.parse("tel://10086"), call.getData());

        assertTrue(client(web).shouldOverrideUrlLoading(web, "http://news.example/a.html"));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://news.example/a.html", page.getStringExtra("web"));
    }

    @Test
    public void pageEventsAfterTheTabIsLeftStillRemoveTheAds() {
        WebView left = tab(R.id.rb_one);
        for (int id : new int[]{R.id.rb_four, R.id.rb_five, R.id.rb_one}) {
            WebView shown = tab(id);
            client(left).onLoadResource(left, "http://m.example/a.png");
            assertTrue(shadowOf(left).getLastLoadedUrl().startsWith("javascript:"));
            left = shown;
        }
    }

    @Test
    public void resourceOfASchemeNoAppOpensIsLeftAlone() {
        shadowOf(activity.getApplication()).checkActivities(true);
        for (int id : TABS) {
            WebView web = tab(id);
            assertNull(client(web).shouldInterceptRequest(web, "data:image/png;base64,iVBORw0KGgo="));
        }
    }

    @Test
    public void loadErrorShowsTheRetryViewAndATapReloads() {
        for (int i = 0; i < TABS.length; i++) {
            WebView web = tab(TABS[i]);
            client(web).onPageFinished(web, PAGES[i]);
            client(web).onReceivedError(web, request(PAGES[i] + "ad.png", false), ERROR);
            assertEquals(View.GONE, visibility(R.id.rl_error));
            client(web).onReceivedError(web, request(PAGES[i], true), ERROR);
            assertEquals(View.VISIBLE, visibility(R.id.rl_error));

            activity.findViewById(R.id.rl_error).performClick();
            assertEquals(PAGES[i], shadowOf(web).getLastLoadedUrl());
            assertEquals(View.VISIBLE, visibility(R.id.fl_loading));
            assertEquals(View.GONE, visibility(R.id.rl_error));
        }
    }

    private static final WebResourceError ERROR = new WebResourceError() {
        public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
        public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
    };

    private static WebResourceRequest request(final String url, final boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }
}
