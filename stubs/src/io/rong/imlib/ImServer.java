// Part of the stand-in for RongCloud IMLib 4.x: the HTTP link to the backend replacement's IM part
// (POST form, envelope {"code":200,"msg":"ok","data":...}). The server address is the system
// property "melvono.server" (default http://127.0.0.1:8866/), read on every call.
package io.rong.imlib;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class ImServer {

    /** A reply whose envelope code is not 200. */
    public static final class ServerError extends Exception {
        public final int code;

        ServerError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private ImServer() {
    }

    public static String baseUrl() {
        String base = System.getProperty("melvono.server", "http://127.0.0.1:8866/");
        return base.endsWith("/") ? base : base + "/";
    }

    /** POSTs the form to base + path and returns the envelope's data (JsonNull when absent). */
    public static JsonElement post(String path, Map<String, String> form) throws IOException, ServerError {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
        try {
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(bytes);
            }
            int status = conn.getResponseCode();
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String text = in == null ? "" : readAll(in);
            JsonElement root;
            try {
                root = JsonParser.parseString(text);
            } catch (RuntimeException e) {
                throw new IOException("bad reply from " + path + ": HTTP " + status);
            }
            if (!root.isJsonObject()) {
                throw new IOException("bad reply from " + path + ": HTTP " + status);
            }
            JsonObject env = root.getAsJsonObject();
            int code = env.has("code") ? env.get("code").getAsInt() : status;
            if (code != 200) {
                String msg = env.has("msg") && !env.get("msg").isJsonNull() ? env.get("msg").getAsString() : "error " + code;
                throw new ServerError(code, msg);
            }
            JsonElement data = env.get("data");
            return data == null ? JsonNull.INSTANCE : data;
        } finally {
            conn.disconnect();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = is.read(b)) > 0) {
                buf.write(b, 0, n);
            }
            return new String(buf.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
