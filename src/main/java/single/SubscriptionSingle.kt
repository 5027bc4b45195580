package single

/** A Single made from a subscription (RxJava's Single.create). */
typealias SubscriptionSingle<T> = sj0.a_2<T>
