/*
 * Declares text auto-sizing operations: computing a size for given dimensions, finding the largest
 * fit within a RectF, and three ways to configure sizing.
 */
package autosize;

import android.graphics.RectF;

public interface AutoSizeController {
    int computeSize(int width, int height);
    int findLargestFit(RectF availableSpace);
    void setAutoSizeTextTypeUniformWithConfiguration(int autoSizeMinTextSize, int autoSizeMaxTextSize, int autoSizeStepGranularity, int unit);
    void setAutoSizeTextTypeWithDefaults(int autoSizeTextType);
    void setAutoSizeTextSizes(int[] presetSizes, int unit);
}
