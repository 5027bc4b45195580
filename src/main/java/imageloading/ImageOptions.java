package imageloading;

/**
 * The size an image is loaded at.
 */
public final class ImageOptions {
    public final int width;
    public final int height;

    public ImageOptions(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
