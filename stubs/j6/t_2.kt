// Stand-in for WorkManager's StartStopToken under its shortened name: the token for one run of a work id.
package j6

class t_2(@JvmField val a: r6.n_2)
