/*
 * Holds one Interpreter and reusable pixel and input buffers. recognizeImage packs the top-left
 * 300 by 300 pixels into one byte per channel, runs the model with four output arrays and turns
 * the first count detections into Recognitions whose boxes are in input pixels. The thread and
 * NNAPI setters pass straight through to the interpreter. Because the buffers are shared fields,
 * calls to recognizeImage must not overlap.
 */
package com.torberel.detectcamera.spycameradetector.finder.hiddencamerafinder.hiddncameradetector.detection.tflite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;

import org.tensorflow.lite.Interpreter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The TensorFlow Lite detection model: a 300x300 RGB bitmap in; boxes, classes, scores and a
 * count out. The boxes come as top, left, bottom, right in 0..1 of the input.
 */
public class TFLiteDetectionModel implements Detector {
    public static final int INPUT_SIZE = 300;
    public static final int NUM_DETECTIONS = 10;

    public final Interpreter interpreter;
    public final int[] pixels = new int[INPUT_SIZE * INPUT_SIZE];
    /**
     * 300 x 300 x 3 = 270000 bytes: one unsigned byte for each of R, G and B, with no
     * normalisation.
     */
    public final ByteBuffer input = ByteBuffer.allocateDirect(INPUT_SIZE * INPUT_SIZE * 3).order(ByteOrder.nativeOrder());

    /**
     * Loads the model file from the app's assets; throws IOException when it is missing.
     */
    public TFLiteDetectionModel(Context context, String modelFile) throws IOException {
        // try-with-resources closes the asset stream even when reading or building the interpreter
        // fails.
        try (InputStream in = context.getAssets().open(modelFile)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[16384];
            // Copies in chunks of 16384 bytes until read reports end of stream.
            for (int n; (n = in.read(chunk)) > 0; ) {
                out.write(chunk, 0, n);
            }
            // The interpreter takes the model from a direct, native-ordered buffer.
            ByteBuffer model = ByteBuffer.allocateDirect(out.size()).order(ByteOrder.nativeOrder());
            // Rewinding after put sets the position back to 0 so the interpreter sees the whole
            // model.
            model.put(out.toByteArray()).rewind();
            interpreter = new Interpreter(model);
        }
    }

    @Override
    public List<Recognition> recognizeImage(Bitmap bitmap) {
        // Reads only the top-left 300 by 300 pixels; getPixels throws if the bitmap is smaller.
        bitmap.getPixels(pixels, 0, INPUT_SIZE, 0, 0, INPUT_SIZE, INPUT_SIZE);
        // Every frame overwrites the buffer from position 0.
        input.rewind();
        for (int pixel : pixels) {
            // The shifts pick red, green and blue, and the cast keeps the low byte. For example,
            // pixel 0xFF336699 writes 0x33, 0x66 and 0x99.
            input.put((byte) (pixel >> 16));
            input.put((byte) (pixel >> 8));
            input.put((byte) pixel);
        }
        float[][][] boxes = new float[1][NUM_DETECTIONS][4];
        float[][] classes = new float[1][NUM_DETECTIONS];
        float[][] scores = new float[1][NUM_DETECTIONS];
        float[] count = new float[1];
        Map<Integer, Object> outputs = new HashMap<>();
        outputs.put(0, boxes);
        outputs.put(1, classes);
        outputs.put(2, scores);
        outputs.put(3, count);
        interpreter.runForMultipleInputsOutputs(new Object[]{input}, outputs);

        // The count comes back as a float; it is truncated and capped at the 10 output slots.
        int found = Math.min(NUM_DETECTIONS, (int) count[0]);
        List<Recognition> results = new ArrayList<>(found);
        for (int i = 0; i < found; i++) {
            float[] box = boxes[0][i];
            // Converts top, left, bottom, right fractions into left, top, right, bottom pixels.
            // For example, [0.1, 0.2, 0.5, 0.6] becomes left 60, top 30, right 180, bottom 150.
            RectF location = new RectF(box[1] * INPUT_SIZE, box[0] * INPUT_SIZE, box[3] * INPUT_SIZE, box[2] * INPUT_SIZE);
            // The title is the class index as text; for example, 3.0 becomes "3".
            results.add(new Recognition(String.valueOf((int) classes[0][i]), scores[0][i], location));
        }
        return results;
    }

    @Override
    public void setNumThreads(int numThreads) {
        interpreter.setNumThreads(numThreads);
    }

    @Override
    public void setUseNNAPI(boolean useNNAPI) {
        interpreter.setUseNNAPI(useNNAPI);
    }
}
