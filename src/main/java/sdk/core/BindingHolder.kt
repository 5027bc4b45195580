package sdk.core

/** The holder SharedConstants keeps as its one default instance. */
class BindingHolder
