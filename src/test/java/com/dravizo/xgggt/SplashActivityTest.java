package com.dravizo.xgggt;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import com.dravizo.xgggt.luoji.DOWNLOADActivity;
import com.dravizo.xgggt.luoji.MActivity;
import com.dravizo.xgggt.luoji.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.shutdown();
    }

    /** The init server's reply with data = base64 of {"show_url":showUrl,"url":url}. */
    static String init(String rtCode, String showUrl, String url) {
        String guo = "{\"show_url\":\"" + showUrl + "\",\"url\":\"" + url + "\"}";
        return "{\"rt_code\":\"" + rtCode + "\",\"data\":\""
                + Base64.getEncoder().encodeToString(guo.getBytes(StandardCharsets.UTF_8)) + "\"}";
    }

    /** Starts SplashActivity as the launcher does, the init server answering with reply, and returns what it starts. */
    private Intent launch(MockResponse reply) throws Exception {
        server.enqueue(reply);
        server.start();
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        assertEquals(SplashActivity.class.getName(), info.activityInfo.name);
        return waitForStart(Robolectric.buildActivity(SplashActivity.class, launcher).setup().get());
    }

    static Intent waitForStart(Activity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private Intent launch(String body) throws Exception {
        return launch(new MockResponse().setBody(body));
    }

    @Test
    public void launcherAsksTheInitAddressAndGoesHome() throws Exception {
        Intent next = launch(init("200", "0", "http://page.example/"));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        RecordedRequest request = server.takeRequest();
        assertEquals("http://api.example/back/get_init_data.php?type=android&appid=YOUR_APP_ID", request.getRequestLine().split(" ")[1]);
    }

    @Test
    public void apkAddressOpensTheDownloadScreenWithTheTrimmedAddress() throws Exception {
        Intent next = launch(init("200", "1", " http://files.example/app.apk "));
        assertEquals(DOWNLOADActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://files.example/app.apk", next.getStringExtra("apk"));
    }

    @Test
    public void pageAddressOpensTheWebShell() throws Exception {
        Intent next = launch(init("200", "1", "http://page.example/index.html"));
        assertEquals(MActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://page.example/index.html", next.getStringExtra("web"));
    }

    @Test
    public void failedRequestGoesHome() throws Exception {
        Intent next = launch(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void replyThatIsNotJsonGoesHome() throws Exception {
        Intent next = launch("<html>502 Bad Gateway</html>");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void rtCodeOtherThan200GoesHome() throws Exception {
        Intent next = launch(init("500", "1", "http://page.example/"));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void dataThatDoesNotDecodeGoesHome() throws Exception {
        Intent next = launch("{\"rt_code\":\"200\",\"data\":\"%%%not base64\"}");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Opens the download screen for an address that the server answers with reply. */
    private DOWNLOADActivity download(MockResponse reply) {
        server.enqueue(reply);
        Intent intent = new Intent().putExtra("apk", server.url("/app.apk").toString());
        return Robolectric.buildActivity(DOWNLOADActivity.class, intent).setup().get();
    }

    @Test
    public void downloadScreenSavesThePackageAndOpensTheInstaller() throws Exception {
        byte[] apk = new byte[50000];
        Arrays.fill(apk, (byte) 7);
        DOWNLOADActivity activity = download(new MockResponse().setBody(new Buffer().write(apk)));
        Intent installer = waitForStart(activity);
        assertNotNull(installer);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        Uri uri = installer.getData();
        assertEquals("content://com.dravizo.xgggt.fileprovider", uri.getScheme() + "://" + uri.getAuthority());
        assertEquals("content://com.dravizo.xgggt.fileprovider/download/download.apk", uri.toString());
        assertArrayEquals(apk, Files.readAllBytes(new File(activity.getFilesDir(), "download.apk").toPath()));
        assertEquals("正在下载 100%", ((TextView) activity.findViewById(R.id.tv_progress)).getText().toString());
    }

    @Test
    public void failedDownloadSaysSo() throws Exception {
        DOWNLOADActivity activity = download(new MockResponse().setResponseCode(404));
        TextView progress = activity.findViewById(R.id.tv_progress);
        for (int i = 0; i < 200 && !progress.getText().toString().equals("下载失败"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("下载失败", progress.getText().toString());
    }
}
