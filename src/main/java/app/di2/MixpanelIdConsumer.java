package app.di2;

import com.galnobex.GalnoBex;

import io.branch.referral.Branch;

import java.util.function.Consumer;

import org.json.JSONException;

public final class MixpanelIdConsumer implements Consumer {
    @Override
    public void accept(Object value) {
        // Any value that is not a String or null throws ClassCastException here.
        String distinctId = (String) value;
        GalnoBex instance = GalnoBex.instance;
        org.json.JSONObject json = Branch.s().b.c;
        // A null id first removes an existing key. A JSONException from put is ignored.
        if (json.has("$mixpanel_distinct_id") && distinctId == null) {
            json.remove("$mixpanel_distinct_id");
        }
        try {
            json.put("$mixpanel_distinct_id", distinctId);
        } catch (JSONException ignored) {
        }
    }
}
