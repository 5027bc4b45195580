package app.di2;

import io.branch.referral.Branch;

import java.util.function.Consumer;

public final class MixpanelIdConsumer implements Consumer {
    @Override
    public void accept(Object value) {
        // Any value that is not a String or null throws ClassCastException here.
        String distinctId = (String) value;
        // Branch sends the id with its requests, so installs and campaigns it attributes are tied
        // to this Mixpanel user; a null id removes it.
        Branch.getInstance().setRequestMetadata("$mixpanel_distinct_id", distinctId);
    }
}
