package com.galnobex.topup

import com.galnobex.GalnoBex
import com.galnobex.network.ServerUrls
import standin.server.StandInServer

/**
 * The app itself, pointed at a fresh server stand-in before its onCreate builds its clients (the
 * wallet client is made in onCreate, so pointing later in a test would not reach it).
 */
class TopUpApp : GalnoBex() {
    override fun onCreate() {
        server = StandInServer(0).start()
        ServerUrls.pointAt(server.baseUrl())
        super.onCreate()
    }

    companion object {
        lateinit var server: StandInServer
    }
}
