package com.dornedor.kny.shimeji.util;

import android.content.Context;

public class DpPxConverter {

    /**
     * Converts density-independent pixels to pixels of the given context's display.
     */
    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
