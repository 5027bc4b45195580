// Stand-in for the shrinker's outlined string-concatenation helper under its shortened name: joins a label and a flag.
package androidx.datastore.preferences.protobuf;

public final class t0_2 {

    private t0_2() {
    }

    public static String a(String label, boolean value) {
        return label + value;
    }
}
