// Stand-in for EventBus's Android logger under another name: the Logger that app/eventbus/AndroidComponentsHolder takes;
// nothing logs through it, so it has no members.
package app.logging.impl;

import app.logging.Logger;

public final class DefaultLogger implements Logger {
}
