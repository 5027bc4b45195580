// Stand-in for EventBus's AndroidComponentsImpl (EventBus 3.2.0 on the class path has none): the subclass of
// app/eventbus/AndroidComponentsHolder that its static block builds by its public no-argument constructor, handing it
// the holder's two types.
package org.greenrobot.eventbus.android;

import app.compat2.DateTimeConverter;
import app.eventbus.AndroidComponentsHolder;
import app.logging.impl.DefaultLogger;

public class AndroidComponentsImpl extends AndroidComponentsHolder {
    public AndroidComponentsImpl() {
        super(new DefaultLogger(), new DateTimeConverter());
    }
}
