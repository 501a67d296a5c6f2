/*
 * Holds a gathering's color map and returns it as the design's colors.
 */
package com.zenmebex.android.data.configuration;

public class GatheringDesign implements AppDesign {
    ColorMap colors;

    @Override
    public ColorMap getColors() {
        return colors;
    }
}
