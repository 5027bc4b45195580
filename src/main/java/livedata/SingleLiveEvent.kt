package livedata

/** A one-shot event: each value reaches one observer once. */
typealias SingleLiveEvent<T> = app.livedata2.SingleEventMutableLiveData<T>
