package com.galnobex.ui.payment.p2p_transaction.send_money.view.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import on.Currency2;

/**
 * Subclassing keeps the List<Currency2> type argument available at runtime through getType(),
 * which List.class cannot carry.
 */
class CurrencyListTypeToken extends TypeToken<List<Currency2>> {
}
