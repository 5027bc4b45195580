// Stand-in for the Nexus realtime client's connection settings (nexus-client-android, not served): only the type is used.
package io.intercom.android.nexus;

public class NexusConfig {
}
