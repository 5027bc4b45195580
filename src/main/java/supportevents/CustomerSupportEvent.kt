package supportevents

/** EventBus event: the user asked to call customer support. */
class CustomerSupportEvent
