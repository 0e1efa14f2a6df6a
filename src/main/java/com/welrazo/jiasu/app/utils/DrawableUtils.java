/*
 * StringToDrawable decodes with the platform Base64 and builds a BitmapDrawable against the app
 * resources from Utils.getApp. DrawableToString encodes through the utilcode helpers.
 */
package com.welrazo.jiasu.app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.Utils;

/**
 * 图片与 Base64 PNG 文本互转
 */
public class DrawableUtils {

    /**
     * null or text that is not a Base64 image gives null.
     */
    public static Drawable StringToDrawable(String text) {
        if (text == null) return null;
        try {
            // Malformed Base64 throws IllegalArgumentException, which is caught below.
            byte[] bytes = Base64.decode(text, Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not a decodable image, which is the
            // second null case.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // Utils.getApp needs Utils.init to have run, which MVPApp does at start.
            return bitmap == null ? null : new BitmapDrawable(Utils.getApp().getResources(), bitmap);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * 图片转 Base64 PNG 文本，StringToDrawable 可读回
     */
    public static String DrawableToString(Drawable drawable) {
        return EncodeUtils.base64Encode2String(ImageUtils.drawable2Bytes(drawable));
    }
}
