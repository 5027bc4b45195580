package com.galnobex.mpsdk.impl

import com.galnobex.domain.money.Money

import reflection.TypeCapture

internal class MoneyListTypeToken : TypeCapture<List<Money?>>()
