/*
 * Shows the placeholder at once, then downloads and decodes the image on a new thread. It posts
 * the bitmap, or the error image on any failure, back to the view's UI thread.
 */
package com.callerix.cloudclassroom_gxygwypx.util;

import android.graphics.*;
import android.widget.ImageView;

import java.io.*;
import java.net.URL;

public class ImageUtil {

    public static class ImageLoader {

        public static void loadImage(String url, ImageView imageView, int placeholderRes, int errorRes) {
            imageView.setImageResource(placeholderRes);
            new Thread(() -> {
                try (InputStream in = new URL(url).openStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // A stream that is not an image decodes to null, so it is turned into an
                    // exception to reach the error image.
                    if (bitmap == null) {
                        throw new IOException("not an image: " + url);
                    }
                    imageView.post(() -> imageView.setImageBitmap(bitmap));
                } catch (Exception e) {
                    imageView.post(() -> imageView.setImageResource(errorRes));
                }
            }).start();
        }
    }
}
