// Stand-in for TensorFlow Lite's Interpreter, whose native runtime this machine's JVM cannot load:
// it runs no model, so every run reports zero detections.
package org.tensorflow.lite;

import java.nio.ByteBuffer;
import java.util.Map;

public class Interpreter {
    /**
     * Accepts any buffer, unlike TensorFlow Lite.
     */
    public Interpreter(ByteBuffer model) {
    }

    public void setNumThreads(int numThreads) {
    }

    public void setUseNNAPI(boolean useNNAPI) {
    }

    /** Output 3 is the detection count; no model runs here, so it is 0. */
    public void runForMultipleInputsOutputs(Object[] inputs, Map<Integer, Object> outputs) {
        ((float[]) outputs.get(3))[0] = 0;
    }
}
