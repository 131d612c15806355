/*
 * An AsyncTask. execute(type) runs doInBackground on a worker thread, which records the type and
 * calls send(). The Result then reaches onPostExecute on the main thread, which picks the callback
 * method by whether the Result holds an exception. Because send() is static and package-visible,
 * RxRequestTask can run the same request synchronously.
 */
package com.connectsdk.util;

import android.os.AsyncTask;

import ads.banner.QueryRequest;
import ads.banner.RequestWrapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends one Roku ECP request over HTTP off the main thread and hands the answer to the callback:
 * requestResult on a 2xx answer, onErrorResponse on any other answer or failure.
 */
public class RequestTask extends AsyncTask<RokuRequestTypes, Void, RequestTask.Result> {
    private final RequestWrapper wrapper;
    private final RequestCallback callback;
    /**
     * Set on the worker thread and read in onPostExecute. Only the first execute argument is kept.
     */
    private RokuRequestTypes type;

    public RequestTask(RequestWrapper wrapper, RequestCallback callback) {
        this.wrapper = wrapper;
        this.callback = callback;
    }

    @Override
    protected Result doInBackground(RokuRequestTypes... types) {
        type = types[0];
        return send(wrapper);
    }

    @Override
    protected void onPostExecute(Result result) {
        // A null callback makes the task fire-and-forget; the channel tap uses it this way.
        if (callback == null) return;
        if (result.mException == null) {
            callback.requestResult(type, result);
        } else {
            callback.onErrorResponse(result);
        }
    }

    /** Sends the request and waits for the answer; never throws. */
    static Result send(RequestWrapper wrapper) {
        QueryRequest request = wrapper.request;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.url + request.getPath()).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestMethod(request.getMethod());
            if ("POST".equals(request.getMethod())) {
                connection.setDoOutput(true);
                // Opening and closing the output stream sends an empty request body.
                connection.getOutputStream().close();
            }
            int code = connection.getResponseCode();
            // Integer division keeps the hundreds digit. For example, 204/100 = 2 passes, while
            // 302/100 = 3 and 404/100 = 4 become an error Result.
            if (code / 100 != 2) {
                return new Result(new IOException("HTTP " + code + " for " + request.getPath()));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // Copies the body 4096 bytes at a time until read returns -1 at end of stream.
                for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
            }
            return new Result(body.toString(StandardCharsets.UTF_8.name()));
        } catch (Exception e) {
            // Any failure becomes an error Result instead of propagating, including a timeout
            // after 5000 ms or a malformed URL.
            return new Result(e);
        } finally {
            // Runs on every return path, the error ones included.
            if (connection != null) connection.disconnect();
        }
    }

    /** The answer body, or the exception that ended the request. */
    public static class Result {
        public String mResultValue;
        public Exception mException;

        public Result(String resultValue) {
            mResultValue = resultValue;
        }

        public Result(Exception exception) {
            mException = exception;
        }
    }
}
