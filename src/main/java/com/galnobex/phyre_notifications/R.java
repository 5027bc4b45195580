package com.galnobex.phyre_notifications;

public final class R {
    private R() {}

    public static final class string {
        public static final int background_work_notification_title = 2132017409;
    }
}
