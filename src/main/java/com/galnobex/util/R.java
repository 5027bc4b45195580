package com.galnobex.util;

public final class R {
    private R() { }

    public static final class Id {
        public static final int textChangedListener = 2131363529;
        public static final int sliderValueChangedListener = 2131363432;
        public static final int vpOnAdapterChangeListener = 2131364002;
    }

}
