package com.galnobex.gpay;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int add_to_googlepay_button_content_dark = 2131230968;
        public static final int googlepay_button_no_shadow_background_dark = 2131231461;
        public static final int googlepay_button_no_shadow_background_image_dark = 2131231462;
        public static final int googlepay_button_overlay_dark = 2131231463;
    }

    public static final class id {
        public static final int lavLoading;
        public static final int lavSuccess;

        static {
            lavLoading = 2131362889;
            lavSuccess = 2131362891;
        }
    }

    public static final class layout {
        public static final int activity_loading_success_state;
        public static final int activity_phyre_gpay_push_provisioning;

        static {
            activity_loading_success_state = 2131558451;
            activity_phyre_gpay_push_provisioning = com.galnobex.R.layout.activity_phyre_gpay_push_provisioning;
        }
    }

    public static final class raw {
        public static final int gpay_loading = 2131951622;
        public static final int gpay_success = 2131951623;
    }

    public static final class string {
        public static final int added_to_google_pay = 2132017268;
        public static final int cardActivationInProgress = 2132017581;
    }

    public static final class style {
        public static final int Theme_PhyreGPay_NoActionBar = 2132083502;
    }
}
