/*
 * Implements the update library's HttpManager on top of OkHttp. asyncGet and asyncPost build a
 * request with the channel header and pass it to enqueue, which runs it on OkHttp's threads and
 * posts either the response text or an error string to the main thread. download streams the
 * response body into a file, posting progress after each chunk and then either the file or an
 * error. One shared client and one main-thread handler serve every call.
 */
package cn.melreza.app.neimenggu.http;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Proxy;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 功能描述：版本更新的网络请求（检查更新与下载安装包），回调都在主线程
 */
public class OkGoUpdateHttpUtil implements HttpManager {
    /**
     * One client is shared by every call so they reuse the same connection pool. Proxy.NO_PROXY
     * makes requests go direct, ignoring any system proxy.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().proxy(Proxy.NO_PROXY).build();
    /**
     * OkHttp calls back on a background thread; every result is posted through this handler so the
     * update callbacks run on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * 参数拼在url后面
     */
    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callBack) {
        // HttpUrl.get throws IllegalArgumentException for a malformed url. The builder encodes
        // each parameter, so {v=1 2} is appended as ?v=1%202.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        enqueue(new Request.Builder().url(builder.build()).header("channel", "app").build(), callBack);
    }

    /**
     * 参数以json提交，与其他接口一致
     */
    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callBack) {
        // The whole map is sent as one JSON object, so {appKey=x} becomes {"appKey":"x"}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(params));
        enqueue(new Request.Builder().url(url).header("channel", "app").post(body).build(), callBack);
    }

    private void enqueue(Request request, final Callback callBack) {
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MAIN.post(() -> callBack.onError(e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the OkHttp thread, and string() also closes it, so the
                // posted lambda only carries a String.
                final String result = response.body().string();
                if (response.isSuccessful()) {
                    MAIN.post(() -> callBack.onResponse(result));
                } else {
                    // A non-2xx reply goes to onError as the status code plus the body text, for
                    // example "404 " followed by the page.
                    MAIN.post(() -> callBack.onError(response.code() + " " + result));
                }
            }
        });
    }

    /**
     * 下载到 path/fileName，边下边报进度
     */
    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull final FileCallback callback) {
        // onBefore runs on the calling thread before the request is sent.
        callback.onBefore();
        final File file = new File(path, fileName);
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MAIN.post(() -> callback.onError(e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                try {
                    if (!response.isSuccessful()) {
                        // Throwing here sends a non-2xx reply into the same catch block that
                        // reports read and write errors.
                        throw new IOException(response.code() + " " + response.message());
                    }
                    file.getParentFile().mkdirs();
                    final long total = body.contentLength();
                    long done = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                            done += len;
                            // contentLength is -1 when the size is unknown, and progress then
                            // stays 0. For a 100000-byte file, the first 8192-byte chunk gives
                            // 0.08192.
                            final float progress = total > 0 ? (float) done / total : 0;
                            MAIN.post(() -> callback.onProgress(progress, total));
                        }
                    }
                    MAIN.post(() -> callback.onResponse(file));
                } catch (final IOException e) {
                    MAIN.post(() -> callback.onError(e.toString()));
                } finally {
                    // Closing in finally releases the connection on success and on every error
                    // path.
                    body.close();
                }
            }
        });
    }
}
