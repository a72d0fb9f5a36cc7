/*
 * post runs execute on a new thread named soldador-http. Any exception, such as a bad URL, a
 * refused connection, a timeout or a broken read, reaches onFailure as its toString. Every status
 * code, 4xx and 5xx included, reaches onSuccess as a Response. execute sends the JSON as UTF-8,
 * reads the stream that matches the code and disconnects in finally.
 */
package com.soldador.sdk.supper.net;

import com.soldador.sdk.supper.inter.callback.NetCallBack;
import com.soldador.sdk.supper.inter.net.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts JSON to the backend. Each request runs on a thread of its own and answers there, never on
 * the main thread.
 */
public class HttpUtils {

    /**
     * Milliseconds, applied to connect and to read separately, so each phase may take up to 15 s.
     */
    private static final int TIMEOUT = 15000;

    public static void post(final String url, final String json, final NetCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response response;
                try {
                    response = execute(url, json);
                } catch (Exception e) {
                    callBack.onFailure(e.toString());
                    return;
                }
                // Called outside the try, so an exception thrown by the callback itself is not
                // turned into an onFailure call.
                callBack.onSuccess(response);
            }
        }, "soldador-http").start();
    }

    private static Response execute(String url, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(json.getBytes(StandardCharsets.UTF_8));
            out.close();
            int code = connection.getResponseCode();
            // HttpURLConnection's getInputStream throws for codes of 400 and above, so those
            // bodies come from getErrorStream, which can be null; read turns null into "".
            String body = read(code >= 400 ? connection.getErrorStream() : connection.getInputStream());
            // A 404 with an empty body gives an error such as "404 Not Found"; with a body, the
            // body itself; below 400 the error is null.
            String error = code >= 400 ? (body.isEmpty() ? code + " " + connection.getResponseMessage() : body) : null;
            return new Response(code, body, error);
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
