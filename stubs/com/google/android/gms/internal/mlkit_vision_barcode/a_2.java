// Stand-in for an R8-outlined string concatenation (text, number, text) that sits under ML Kit's
// shortened name.
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class a_2 {
    public static String b(String before, int number, String after) {
        return before + number + after;
    }
}
