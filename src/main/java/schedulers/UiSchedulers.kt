package schedulers

typealias UiSchedulers = uithread.UiSchedulers
