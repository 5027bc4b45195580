package schedulers

/** The main-thread scheduler under the name the business-account screens use. */
typealias MainSchedulers = uithread.UiSchedulers
