// Stand-in for Firebase Remote Config's value under a shortened package: the (stand-in) com.google.firebase.remoteconfig.FirebaseRemoteConfigValue.
package campaigns

typealias RemoteConfigValue = com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
