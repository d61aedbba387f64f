/*
 * Stand-in for com.github.niqdev:mjpeg-view (MJPEG camera stream library, not served by any
 * registry): opens an MJPEG stream over HTTP, optionally with basic credentials, and hands it out
 * through an RxJava Observable.
 */
package com.github.niqdev.mjpeg;

import android.util.Base64;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class Mjpeg {
    private String authorization;

    public static Mjpeg newInstance() {
        return new Mjpeg();
    }

    /** Basic credentials; empty user and password send none. */
    public Mjpeg credential(String username, String password) {
        if ((username == null || username.isEmpty()) && (password == null || password.isEmpty())) {
            authorization = null;
        } else {
            String pair = username + ":" + password;
            authorization = "Basic " + Base64.encodeToString(pair.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        }
        return this;
    }

    /** Connects on a background thread, with timeoutSeconds for connecting and reading. */
    public Observable<MjpegInputStream> open(String url, int timeoutSeconds) {
        return Observable.fromCallable(() -> connect(url, timeoutSeconds)).subscribeOn(Schedulers.io());
    }

    private MjpegInputStream connect(String url, int timeoutSeconds) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeoutSeconds * 1000);
        connection.setReadTimeout(timeoutSeconds * 1000);
        if (authorization != null) {
            connection.setRequestProperty("Authorization", authorization);
        }
        return new MjpegInputStreamDefault(connection.getInputStream());
    }
}
