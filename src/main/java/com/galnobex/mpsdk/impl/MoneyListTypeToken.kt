/*
 * Captures the List<Money?> type so Gson can deserialize stored balance lists.
 */
package com.galnobex.mpsdk.impl

import com.galnobex.domain.money.Money

import com.google.gson.reflect.TypeToken as TypeCapture

internal class MoneyListTypeToken : TypeCapture<List<Money?>>()
