package device

/** The device's settings that go with an analytics batch (see app.analytics.BatchContext). */
class DevicePreferences
