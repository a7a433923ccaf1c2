// Small replacement for speedviewlib (not served here): the dial of Gauge.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.util.AttributeSet;

public class RaySpeedometer extends Gauge {
    public RaySpeedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
