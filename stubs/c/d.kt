// Stand-in for AndroidX Activity's StartActivityForResult contract under its shortened name: the real class.
package c

typealias d = androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
