package schedulers

/** The scheduler for background (I/O) work. */
object BackgroundSchedulers {
    @JvmField
    val background: io.reactivex.rxjava3.core.Scheduler? = bk0.a_2.b
}
