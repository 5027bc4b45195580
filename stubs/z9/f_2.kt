// Stand-in for the Facebook SDK's FeatureManager under its shortened name (SDK not on the class path): a_2 is its callback, e told whether the feature is on.
package z9

object f_2 {
    interface a_2 {
        fun e(enabled: Boolean)
    }
}
