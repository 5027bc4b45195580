package style;

/** The style settings a painted shape is drawn with. */
public class ShapeStyle {
    /** Width of the outline in pixels. */
    public float strokeWidth;
}
