package com.dravizo.xgggt.luoji;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dravizo.xgggt.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载 extra "apk" 的安装包，显示进度，完成后交给系统安装
 */
public class DOWNLOADActivity extends AppCompatActivity {
    private TextView tv_progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        tv_progress = findViewById(R.id.tv_progress);
        download(getIntent().getStringExtra("apk"));
    }

    /**
     * 下载到应用自己的目录
     */
    private void download(String apk) {
        final File file = new File(getFilesDir(), "download.apk");
        Request request = new Request.Builder().url(apk).get().build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_progress.setText(R.string.download_failed);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    save(response, file);
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        install(file);
                    }
                });
            }
        });
    }

    private void save(Response response, File file) throws IOException {
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code());
        }
        long total = response.body().contentLength();
        long done = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_progress.setText(getString(R.string.download_progress, percent));
                    }
                });
            }
        }
    }

    /**
     * 通过 FileProvider 把安装包交给系统安装器
     */
    private void install(File file) {
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
