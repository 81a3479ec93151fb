/*
 * Runs each GET on a new thread and hands the result back on the main thread: the whole body as
 * text on success, or the exception text on failure, both tagged with the caller's request code.
 * Nothing is queued, cached or cancelled; a listener that has stopped listening just gets no call.
 */
package com.callerix.cloudclassroom_gxygwypx.util.net;

import android.content.Context;
import android.net.*;
import android.os.*;

import com.callerix.cloudclassroom_gxygwypx.MyApplication;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

public class NetManager {

    private static final NetManager instance = new NetManager();

    public static NetManager getInstance() {
        return instance;
    }

    public static boolean isNetworkConnected() {
        NetworkInfo info = ((ConnectivityManager) MyApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void request(int requestCode, String url, NetCallbacks.NetListener listener) {
        // Bound to the main looper, so delivery happens on the UI thread whichever thread calls
        // request.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            NetCallbacks.NetSuccess success = new NetCallbacks.NetSuccess();
            NetCallbacks.NetError failure = new NetCallbacks.NetError();
            success.requestCode = failure.requestCode = requestCode;
            try (InputStream in = new URL(url).openStream()) {
                // The \\A delimiter makes next return the whole stream at once; an empty body
                // throws and is reported as an error.
                success.response = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            } catch (Exception e) {
                failure.error = e.toString();
            }
            mainHandler.post(() -> {
                if (!listener.isListening()) {
                    return;
                }
                if (failure.error == null) {
                    listener.onNetSuccess(success);
                } else {
                    listener.onNetError(failure);
                }
            });
        }).start();
    }
}
