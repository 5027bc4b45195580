// Stand-in for the shrinker's outlined lerp helper under its shortened name: (a - b) * c + d, the step from b towards a by fraction c, added to d.
package androidx.datastore.preferences.protobuf;

public final class e_2 {

    private e_2() {
    }

    public static float c(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }
}
