// Small replacement for MPAndroidChart (not served here): only the members the app calls.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
