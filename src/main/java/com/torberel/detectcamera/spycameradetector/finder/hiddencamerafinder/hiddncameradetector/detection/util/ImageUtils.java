package com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.detection.util;

import android.graphics.Matrix;

/**
 * Frame geometry and colour conversion for camera images.
 */
public class ImageUtils {
    /**
     * Matrix from a source frame to a destination frame: rotated about the centre by
     * applyRotation degrees (a multiple of 90), then scaled to the destination. With
     * maintainAspectRatio both axes take the larger scale, so the destination is filled and the
     * rest cropped; without it each axis is stretched.
     */
    public static Matrix getTransformationMatrix(int srcWidth, int srcHeight, int dstWidth, int dstHeight,
                                                 int applyRotation, boolean maintainAspectRatio) {
        Matrix matrix = new Matrix();
        if (applyRotation != 0) {
            // Moves the source centre to the origin, so the rotation turns about it.
            matrix.postTranslate(-srcWidth / 2.0f, -srcHeight / 2.0f);
            matrix.postRotate(applyRotation);
        }
        // A quarter turn swaps the source's width and height.
        boolean transpose = (Math.abs(applyRotation) + 90) % 180 == 0;
        int inWidth = transpose ? srcHeight : srcWidth;
        int inHeight = transpose ? srcWidth : srcHeight;
        if (inWidth != dstWidth || inHeight != dstHeight) {
            float scaleX = dstWidth / (float) inWidth;
            float scaleY = dstHeight / (float) inHeight;
            if (maintainAspectRatio) {
                // For example, 640x480 into 300x300 gives scales 0.469 and 0.625. It takes 0.625,
                // so the width becomes 400 and 100 is cropped.
                float scale = Math.max(scaleX, scaleY);
                matrix.postScale(scale, scale);
            } else {
                matrix.postScale(scaleX, scaleY);
            }
        }
        if (applyRotation != 0) {
            // Moves the centre to the destination's centre. Without rotation, the origin stays at
            // the top-left.
            matrix.postTranslate(dstWidth / 2.0f, dstHeight / 2.0f);
        }
        return matrix;
    }

    /**
     * Converts YUV_420_888 planes (full-size Y, U and V at half resolution in both directions)
     * into ARGB_8888 pixels, with the BT.601 equations.
     */
    public static void convertYUV420ToARGB8888(byte[] yData, byte[] uData, byte[] vData, int width, int height,
                                               int yRowStride, int uvRowStride, int uvPixelStride, int[] out) {
        int i = 0;
        for (int row = 0; row < height; row++) {
            // Halving the row and column means one chroma sample covers a 2x2 block of pixels.
            int uvRow = uvRowStride * (row >> 1);
            for (int col = 0; col < width; col++) {
                int uvIndex = uvRow + uvPixelStride * (col >> 1);
                // Masking with 0xff reads each byte as 0..255 rather than as a signed value.
                out[i++] = yuvToArgb(yData[yRowStride * row + col] & 0xff, uData[uvIndex] & 0xff, vData[uvIndex] & 0xff);
            }
        }
    }

    public static int yuvToArgb(int y, int u, int v) {
        float luma = 1.164f * (y - 16);
        int r = clamp(luma + 1.596f * (v - 128));
        int g = clamp(luma - 0.813f * (v - 128) - 0.391f * (u - 128));
        int b = clamp(luma + 2.018f * (u - 128));
        // Alpha is fully opaque; each channel is already clamped to 0..255, so the shifted bytes
        // cannot overlap.
        return 0xff000000 | (r << 16) | (g << 8) | b;
    }

    public static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
