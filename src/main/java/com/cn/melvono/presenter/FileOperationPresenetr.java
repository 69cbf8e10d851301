/*
 * Uploads one file as a multipart form through Http's shared client. uploadSingleFileRequest
 * checks the file, wraps it in ProgressBody, and hands the request to Http.enqueue, which reads
 * the server's envelope. ProgressBody streams the file while posting percent changes, then Http
 * delivers success with the stored address or an error message. Every call to the view goes
 * through Http.post, so the view is only touched on the main thread.
 */
package com.cn.melvono.presenter;

import android.app.Activity;

import com.cn.melvono.presenter.view.FileOperationView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * Uploads one file under the form field fileKey with the saved token. Progress (0 to 1), then the
 * stored file's address or the failure message, reach the view on the main thread.
 */
public class FileOperationPresenetr {
    private final FileOperationView view;

    public FileOperationPresenetr(FileOperationView view) {
        this.view = view;
    }

    public void uploadSingleFileRequest(Activity activity, String fileKey, File file, String url, int requestCode) {
        // A missing path or a directory is rejected before any request; the error is posted rather
        // than called directly, so it reaches the view the same way as network results.
        if (file == null || !file.isFile()) {
            Http.post(() -> view.FileOperationError("文件不存在", requestCode));
            return;
        }
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(fileKey, file.getName(), new ProgressBody(file, requestCode))
                .build();
        // Http.withToken adds the authorization header only when a non-empty token is saved.
        Request request = Http.withToken(new Request.Builder().url(url).post(body)).build();
        // The fixed message covers a failed connection or an unreadable answer; otherwise text is
        // the envelope's data or the server's message.
        Http.enqueue(request, "上传失败，请检查网络后重试", (ok, text) -> {
            if (ok) {
                view.FileOperationSuccess(text, requestCode);
            } else {
                view.FileOperationError(text, requestCode);
            }
        });
    }

    /**
     * The type is chosen from the lower-cased extension, e.g. "Photo.JPG" gives image/jpeg; any
     * unlisted extension gives application/octet-stream.
     */
    private static MediaType typeOf(File file) {
        String n = file.getName().toLowerCase(Locale.ROOT);
        String t = n.endsWith(".png") ? "image/png"
                : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".gif") ? "image/gif"
                : n.endsWith(".webp") ? "image/webp"
                : n.endsWith(".mp4") ? "video/mp4"
                : "application/octet-stream";
        return MediaType.parse(t);
    }

    /** The file's bytes, reporting each whole percent sent to the view. */
    private final class ProgressBody extends RequestBody {
        private final File file;
        private final int requestCode;

        ProgressBody(File file, int requestCode) {
            this.file = file;
            this.requestCode = requestCode;
        }

        @Override
        public MediaType contentType() {
            return typeOf(file);
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // At least 1, so an empty file does not divide by zero; for such a file the read loop
            // never runs and no progress is posted.
            long total = Math.max(1, file.length());
            long sent = 0;
            int lastPercent = -1;
            byte[] buf = new byte[16 * 1024];
            try (InputStream in = new FileInputStream(file)) {
                int n;
                while ((n = in.read(buf)) > 0) {
                    sink.write(buf, 0, n);
                    sent += n;
                    // Example: a 200000-byte file after the first 16384-byte chunk gives 1638400 /
                    // 200000 = 8, so 0.08 is posted. Percents can be skipped when a chunk exceeds
                    // one percent of the file.
                    int percent = (int) (sent * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        // Copied into a local so the posted lambda keeps this value, not a later
                        // one.
                        float progress = percent / 100f;
                        Http.post(() -> view.FileOperationProgress(progress, requestCode));
                    }
                }
            }
        }
    }
}
