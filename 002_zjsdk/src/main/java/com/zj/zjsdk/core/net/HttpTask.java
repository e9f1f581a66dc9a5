/*
 * Runs one POST per task. doInBackground turns the first parameter map into a URL-encoded form,
 * sends it with 5-second connect and read timeouts, and parses the whole reply as a JSON object.
 * onPostExecute then gives that object and the error text to the HttpTaskParams. Any exception
 * becomes a null result, with message holding the exception's text, and message is the only state
 * the two phases share.
 */
package com.zj.zjsdk.core.net;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Posts a form of parameters to the SDK's server off the main thread and hands the JSON answer to
 * its HttpTaskParams on the main thread. When the system property zjsdk.server is set (scheme, host
 * and port, such as http://127.0.0.1:8080), every request goes there instead, with its path kept.
 */
public class HttpTask extends AsyncTask<Map<String, String>, Void, JSONObject> {

    /**
     * On success data is the parsed reply and message stays null; on failure data is null and
     * message is the exception text.
     */
    public interface HttpTaskParams {
        void onResult(JSONObject data, String message);
    }

    public static final String SERVER_SETTING = "zjsdk.server";

    private final HttpTaskParams params;
    private final String url;
    private String message;

    public HttpTask(HttpTaskParams params, String url) {
        this.params = params;
        this.url = url;
    }

    static String target(String url) throws Exception {
        String server = System.getProperty(SERVER_SETTING);
        if (server == null || server.isEmpty()) {
            return url;
        }
        return server + new URI(url).getRawPath();
    }

    @Override
    protected JSONObject doInBackground(Map<String, String>... maps) {
        HttpURLConnection connection = null;
        try {
            StringBuilder form = new StringBuilder();
            // Only the first map passed to execute is read; calling execute with none throws, and
            // the catch turns that into a null result.
            for (Map.Entry<String, String> entry : maps[0].entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                // A null value is sent as an empty one, for example key=.
                String value = entry.getValue() == null ? "" : entry.getValue();
                // Both key and value are form-encoded, so the value "a b" goes out as a+b.
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
            }
            connection = (HttpURLConnection) new URL(target(url)).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestMethod("POST");
            // Needed before getOutputStream, which otherwise refuses to write a body.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // The reply is read only after the body is closed. An HTTP error status makes
            // getInputStream throw, so that case ends in the catch.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                body.write(buffer, 0, len);
            }
            in.close();
            // A reply that is not a JSON object, such as an array or an empty body, throws here
            // and yields null.
            return new JSONObject(body.toString("UTF-8"));
        } catch (Exception e) {
            message = e.toString();
            Log.d("test", "HttpTask.e=" + message);
            return null;
        } finally {
            // Runs on every path after the return value is computed, so the connection is released
            // on success and on failure alike.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        // Called on the main thread; with no params the result is dropped.
        if (params != null) {
            params.onResult(result, message);
        }
    }
}
