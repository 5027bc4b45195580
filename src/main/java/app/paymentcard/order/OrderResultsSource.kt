/*
 * Fixes NavResultSource's event type to OrderFlowEvent. OrderResultsHandler implements it.
 */
package app.paymentcard.order

import navigation.NavResultSource

interface OrderResultsSource: NavResultSource<OrderFlowEvent>
