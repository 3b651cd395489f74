/*
 * Sends a string as the body of an HTTP POST with a JSON content type, and puts the status code
 * and the whole response text into an HttpResponse instead of throwing. post fixes the charset to
 * UTF-8 and delegates to postWithCharset. postWithCharset opens the connection, writes the body,
 * and reads the normal or the error stream depending on the status. It closes each stream it
 * opened in finally, and callers learn of failures only through the returned object's fields.
 */
package com.evmevex.mobdata.report;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * http Client
 */
public final class HttpClient {

    /**
     * @param url post地址
     * @param params post参数
     * @return 响应结果
     */
    public static HttpResponse post(final String url, final String params) {
        return postWithCharset(url, params, "UTF-8");
    }

    public static HttpResponse postWithCharset(final String url, final String params,
            String charset) {

        // Created before the try so a partly filled object is still returned on failure;
        // responseCode stays 0, the int default, if the failure comes before the status is read.
        HttpResponse httpResponse = new HttpResponse();

        OutputStream out = null;
        InputStream in = null;
        HttpURLConnection conn = null;

        try {
            // URL
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            // Both the connect wait and the read wait are capped at 10000 ms; running past either
            // throws into the catch below.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Content-Type", "application/json");

            // 写入参数
            out = conn.getOutputStream();
            // The same charset encodes this body and decodes the response below; an unknown
            // charset name throws here and lands in the catch.
            out.write(params.getBytes(charset));
            out.flush();

            // 响应
            httpResponse.responseCode = conn.getResponseCode();
            // Only 200 counts as success; any other status, such as 201 or 404, is read from the
            // error stream.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                in = conn.getInputStream();
            } else {
                in = conn.getErrorStream();
            }

            BufferedReader reader = new BufferedReader(new InputStreamReader(in, charset));

            StringBuilder temp = new StringBuilder("");
            String line;
            // readLine drops line terminators, so a body of "a\nb" comes back as "ab".
            while ((line = reader.readLine()) != null) {
                temp.append(line);
            }
            httpResponse.responseBody = temp.toString();
        } catch (Exception e) {
            // The exception message replaces the body while keeping any status already read, so
            // callers need responseCode to tell an error text from a real body.
            httpResponse.responseBody = e.getMessage();

        } finally {
            // Runs on both paths; each close is guarded on its own so one failing close doesn't
            // skip the others or the disconnect.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }

        return httpResponse;
    }
}
