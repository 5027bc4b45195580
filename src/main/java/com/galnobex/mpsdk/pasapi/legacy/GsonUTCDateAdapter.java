/*
 * Date adapter preset to a pattern with milliseconds, a literal T and no zone part.
 */
package com.galnobex.mpsdk.pasapi.legacy;

import com.galnobex.mpsdk.common.GsonDateAdapter;

public class GsonUTCDateAdapter extends GsonDateAdapter {
    public GsonUTCDateAdapter() {
        super("yyyy-MM-dd'T'HH:mm:ss.SSS");
    }
}
