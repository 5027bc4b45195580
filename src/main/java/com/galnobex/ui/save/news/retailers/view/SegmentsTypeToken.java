package com.galnobex.ui.save.news.retailers.view;

import android.melon.com.database.entity.SegmentsEntity;

import com.google.gson.reflect.TypeToken;

// Captures the SegmentsEntity type for Gson deserialization
class SegmentsTypeToken extends TypeToken<SegmentsEntity> {

    /**
     * Subclassing lets TypeToken read SegmentsEntity from the generic superclass.
     */
    public SegmentsTypeToken() {
        super();
    }
}
