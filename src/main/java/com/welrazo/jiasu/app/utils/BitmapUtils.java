/*
 * Renders a Drawable into an ARGB_8888 bitmap and writes it to a file in the given compress
 * format.
 */
package com.welrazo.jiasu.app.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存
 */
public class BitmapUtils {

    /**
     * Draws the drawable at its intrinsic size (at least 1x1) and writes it to file.
     */
    public static void saveDrawable(Drawable drawable, File file, Bitmap.CompressFormat format) {
        // Drawables without an intrinsic size report -1, and createBitmap rejects sizes below 1,
        // so such drawables come out as 1x1.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        // Try-with-resources closes the stream. An IOException is only printed, so the caller gets
        // no signal and the file may be partly written.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality is set to 100; formats such as PNG ignore this value.
            bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
