package com.galnobex.ui.save.news.base.data.base;

/**
 * Image id and its width to height ratio
 */
public class PostImage {
    private final String mImageId;
    private final double mWidthHeightRatio;

    /**
     * Image id and its width to height ratio
     *
     * @param imageId   the image resource id
     * @param width     the image's width
     * @param height    the image's height
     */
    public PostImage(String imageId, double width, double height) {
        mImageId = imageId;
        // For example, 800 by 400 gives 2.0. A zero height gives Infinity, or NaN when the width
        // is also zero, rather than throwing.
        mWidthHeightRatio = width / height;
    }

    public String getImageId() {
        return mImageId;
    }

    public double getWidthHeightRatio() {
        return mWidthHeightRatio;
    }
}
