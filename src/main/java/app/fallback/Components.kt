package app.fallback

/**
 * The kinds of component that ComponentFactory creates. No caller uses their members yet.
 */
interface Components {
    interface Store
    interface Settings
    interface Provider
    interface Handler
    interface Callback
    interface Listener
}
