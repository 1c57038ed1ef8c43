package com.dravizo.xgggt;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravizo.xgggt.luoji.ContentActivity;
import com.dravizo.xgggt.luoji.Main2Activity;
import com.dravizo.xgggt.luoji.MainActivity;
import com.dravizo.xgggt.luoji.X5WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private GridView gv_list;
    private RecyclerView rv_list;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        gv_list = activity.findViewById(R.id.gv_list);
        rv_list = activity.findViewById(R.id.rv_list);
    }

    private static String title(View cell) {
        return ((TextView) cell.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void homeShowsTheBannerTheGridAndTheList() {
        ViewGroup banner = activity.findViewById(R.id.banner);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals("香港挂牌资料", ((TextView) banner.getChildAt(1)).getText().toString());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(1, pages.getCurrentItem());

        assertEquals(5, gv_list.getChildCount());
        assertEquals("棋牌游戏可以现金提现", title(gv_list.getChildAt(0)));
        assertEquals("带你制胜的拼十斗牛三大法宝！", title(gv_list.getChildAt(4)));
        assertEquals(5, rv_list.getChildCount());
        assertEquals("公司挂牌到上市要多久", title(rv_list.getChildAt(0)));
        assertEquals("去香港挂牌上市，你必须知道的事！（29个问答）", title(rv_list.getChildAt(4)));
    }

    @Test
    public void bannerImageFromGlidesMemoryCacheStaysShown() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(new Buffer().write(
                Files.readAllBytes(Paths.get("src/main/res/drawable/splash.png")))));
        String path = server.url("/banner.png").toString();
        ImageView first = new ImageView(activity);
        ImageView again = new ImageView(activity);
        first.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
        again.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
        MainActivity.GlideImageLoader loader = activity.new GlideImageLoader();
        loader.displayImage(activity, path, first);
        for (int tick = 0; tick < 100 && first.getDrawable() == null; tick++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(first.getDrawable());
        loader.displayImage(activity, path, again);
        assertNotNull(again.getDrawable());
        server.shutdown();
    }

    @Test
    public void gridTapOpensThatArticleInContentActivity() {
        gv_list.performItemClick(gv_list.getChildAt(1), 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://3g.ali213.net/news/html/357001.html", next.getStringExtra("web"));

        ContentActivity content = Robolectric.buildActivity(ContentActivity.class, next).setup().get();
        X5WebView web = content.findViewById(R.id.wv_content);
        assertEquals("http://3g.ali213.net/news/html/357001.html", shadowOf((WebView) web.getView()).getLastLoadedUrl());
    }

    @Test
    public void listTapShowsThatEntrysTextInMain2Activity() {
        rv_list.getChildAt(3).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), next.getComponent().getClassName());
        String text = next.getStringExtra("web");
        assertTrue(text.startsWith("　揭牌仪式流程（一）："));

        Main2Activity article = Robolectric.buildActivity(Main2Activity.class, next).setup().get();
        assertEquals(text, ((TextView) article.findViewById(R.id.tv_content)).getText().toString());
    }
}
