// Stand-in for PageIndicatorView's animation value under its renamed name: com/rd/a_2 passes it on for drawing.
package value;

public interface AnimationValue {
}
