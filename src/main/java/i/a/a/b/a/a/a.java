package i.a.a.b.a.a;

import android.graphics.Bitmap;
import android.graphics.RectF;

import java.util.List;

/**
 * An object detector: finds objects in a bitmap.
 */
public interface a {
    List<Recognition> recognizeImage(Bitmap bitmap);

    void setNumThreads(int numThreads);

    void setUseNNAPI(boolean useNNAPI);

    /**
     * One detected object: its title, its confidence from 0 to 1 and its location in the bitmap.
     */
    class Recognition {
        public final String title;
        public final float confidence;
        public RectF location;

        public Recognition(String title, float confidence, RectF location) {
            this.title = title;
            this.confidence = confidence;
            this.location = location;
        }
    }
}
