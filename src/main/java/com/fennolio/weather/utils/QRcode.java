/*
 * Encodes text into a QR bit matrix with ZXing and paints it pixel by pixel into a bitmap of the
 * requested size.
 */
package com.fennolio.weather.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR code pictures (the invite link on the share cards).
 */
public class QRcode {

    private QRcode() {
    }

    /**
     * A width x height black-on-white QR code of the text; noMargin drops the quiet zone around
     * the code. An empty text or one that cannot be encoded gives null.
     */
    public static Bitmap generateBitmap(String content, int width, int height, boolean noMargin) {
        if (content == null || content.isEmpty()) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // ZXing counts the margin in modules, so the default leaves a two-module white border
        // around the code.
        hints.put(EncodeHintType.MARGIN, noMargin ? 0 : 2);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Pixels are stored row by row: with a width of 200, the point x=3, y=1 lands at index
            // 1*200+3 = 203.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // Only encoding failures are caught here, and they are turned into null.
            e.printStackTrace();
            return null;
        }
    }
}
