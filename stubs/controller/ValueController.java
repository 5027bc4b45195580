// Stand-in for PageIndicatorView's value controller under its renamed name: only its listener type, which com/rd/a_2 implements.
package controller;

public final class ValueController {
    public interface UpdateListener {
    }
}
