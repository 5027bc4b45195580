// Stand-in for ViewPager2's package-private ScrollEventAdapter under its shortened name (the scroll tracker
// a fake drag is built with); the callers only pass it along.
package androidx.viewpager2.widget;

public class c_2 {
}
