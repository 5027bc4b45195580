// Stand-in for EventBus's Logger under another name: app/eventbus/AndroidComponentsHolder only holds one, so it has no members.
package app.logging;

public interface Logger {
}
