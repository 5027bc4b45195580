// Stand-in under a shortened name that no library class fits: the base type of the analytics identities (Mixpanel, MoEngage) that a LogSink takes.
package androidx.datastore.preferences.protobuf

abstract class n_2
