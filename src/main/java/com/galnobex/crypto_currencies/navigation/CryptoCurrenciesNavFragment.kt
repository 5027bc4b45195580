/*
 * Hosts the crypto-currencies navigation graph and turns router events into navigate calls. In
 * onCreate it installs the graph and then gets a CryptoCurrenciesNavRouter scoped to that graph's
 * back-stack entry. onViewCreated must run afterwards because it reads the router field. Child
 * fragments report through fragment results under the router's keys, and the router turns each
 * result into a NavResult. The observer here then maps that event to a destination.
 */
package com.galnobex.crypto_currencies.navigation

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import app.di2.ActionGlobalBuyCryptoFragment
import app.di2.ActionGlobalCryptoOrderDetailsFragment
import app.di2.ActionGlobalSellCryptoFragment
import com.galnobex.R
import observers.DelegatingObserver
import observers.ObserverFragment

class CryptoCurrenciesNavFragment: ObserverFragment() {
    private lateinit var navRouter: CryptoCurrenciesNavRouter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The graph must be installed first because graphId below is read from
        // navController.graph; the null argument means the start destination gets no arguments.
        navController.let {
            it.setGraph(
                it.navInflater.inflate(R.navigation.nav_crypto_currencies),
                null
            )
        }

        // The router is scoped to the nested graph's back stack entry
        val graphId = navController.graph.id
        // getBackStackEntry throws if no entry for graphId is on findNavController()'s back stack,
        // so lazy defers the lookup until the router is first read.
        val graphEntry by lazy { findNavController().getBackStackEntry(graphId) }
        // Every producer reads graphEntry, so the ViewModel lives in the graph entry's store
        // rather than this fragment's, and anything using the same entry and class gets the same
        // router.
        val navRouter by createViewModelLazy(
            CryptoCurrenciesNavRouter::class,
            storeProducer = { graphEntry.viewModelStore },
            extrasProducer = { graphEntry.defaultViewModelCreationExtras },
            factoryProducer = { graphEntry.defaultViewModelProviderFactory }
        )
        // Reading the delegated local forces both lazies, so the entry lookup and router creation
        // happen during onCreate and the lateinit field is set before onViewCreated uses it.
        this.navRouter = navRouter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying observation to viewLifecycleOwner stops event delivery once the view is destroyed.
        navRouter.getResultLiveData().observe(
            viewLifecycleOwner,
            DelegatingObserver { result ->
                when (result) {
                    is NavResult.OpenAssetDetails -> with(navController) {
                        // Asset details gets plain bundle arguments, so OpenAssetDetails("BTC",
                        // "Bitcoin") becomes cryptoCurrencySymbol "BTC" and cryptoCurrencyName
                        // "Bitcoin".
                        navigate(
                            R.id.action_global_cryptoAssetDetailsFragment,
                            bundleOf(
                                "cryptoCurrencySymbol" to result.symbol,
                                "cryptoCurrencyName" to result.name
                            ),
                            null
                        )
                    }
                    is NavResult.OpenCryptoOrders -> with(navController) {
                             // Only the symbol goes to the order list, under cryptoCurrencySymbol.
                             navigate(
                                 R.id.action_cryptoAssetDetailsFragment_to_listCryptoOrdersFragment,
                                 bundleOf(
                                     "cryptoCurrencySymbol" to result.symbol,
                                 )
                             )
                         }
                    is NavResult.OpenCryptoOrderDetails -> with(navController) {
                        navigate(ActionGlobalCryptoOrderDetailsFragment(result.order))
                    }
                    is NavResult.OpenSellCrypto -> with(navController) {
                        navigate(ActionGlobalSellCryptoFragment(result.asset))
                    }
                    is NavResult.OpenDashboardSellCrypto -> with(navController) {
                        // The dashboard and plain sell events build the same directions with the
                        // given asset, and the buy pair below works the same way.
                        navigate(ActionGlobalSellCryptoFragment(result.asset))
                    }
                    is NavResult.OpenBuyCrypto -> with(navController) {
                        navigate(ActionGlobalBuyCryptoFragment(result.asset))
                    }
                    is NavResult.OpenDashboardBuyCrypto -> with(navController) {
                        navigate(ActionGlobalBuyCryptoFragment(result.asset))
                    }
                }
            }
        )
        // Each router key gets a listener on childFragmentManager that forwards the bundle to
        // hasResultFor; the Boolean it returns is ignored, so a false result simply produces no
        // navigation.
        navRouter.getResultKeys().forEach {
            childFragmentManager.setFragmentResultListener(
                it,
                viewLifecycleOwner
            ) { requestKey, result -> navRouter.hasResultFor(result, requestKey) }
        }
    }
}
