// Stand-in for datastore-rxjava3's RxDataStore under its shortened name: the same class.
package u4

typealias b_2<T> = androidx.datastore.rxjava3.RxDataStore<T>
