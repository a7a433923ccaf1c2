// Stand-in for TensorFlow Lite's Interpreter: the real one needs its Android native runtime,
// which this machine's JVM cannot load. It checks that a model was given and runs none, so every
// run reports zero detections.
package org.tensorflow.lite;

import java.nio.ByteBuffer;
import java.util.Map;

public class Interpreter {
    private int numThreads = 1;
    private boolean useNNAPI;

    public Interpreter(ByteBuffer model) {
        if (model == null || model.capacity() == 0) {
            throw new IllegalArgumentException("Model ByteBuffer should not be empty");
        }
    }

    public void setNumThreads(int numThreads) {
        this.numThreads = numThreads;
    }

    public void setUseNNAPI(boolean useNNAPI) {
        this.useNNAPI = useNNAPI;
    }

    /** Output 3 is the detection count; no model runs here, so it is 0. */
    public void runForMultipleInputsOutputs(Object[] inputs, Map<Integer, Object> outputs) {
        ((float[]) outputs.get(3))[0] = 0;
    }
}
