/*
 * Checks two core rules under Robolectric. InitializerViewModelFactory returns the instance its
 * initializer makes for the requested class, and throws IllegalArgumentException for a class it
 * has no initializer for. UriKeyGenerator appends the current night-mode bits to android.resource
 * URIs, so day and night art get separate cache keys, and leaves other URIs unchanged.
 * FileKeyGenerator keys a file by its path, and built with true it adds a colon and a value.
 */
package com.galnobex.core

import android.app.Application
import android.content.res.Configuration
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.test.core.app.ApplicationProvider
import app.cache.key.FileKeyGenerator
import app.cache.key.UriKeyGenerator
import app.viewmodel.factory.InitializerViewModelFactory
import app.viewmodel.factory.ViewModelInitializer
import coil.request.Options
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** Core rules screens rest on: view models made by their initializer, image cache keys that keep day and night art apart. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewModelAndCacheKeyRulesTest {
    /**
     * Two unrelated view models, so the factory's class matching can be tested.
     */
    class First : ViewModel()
    class Second : ViewModel()

    @Test
    fun factoryUsesTheInitializerOfTheExactClassAndRejectsOthers() {
        val made = First()
        val factory = InitializerViewModelFactory(ViewModelInitializer(First::class.java) { made })
        /**
         * assertSame requires the initializer's own instance, not a newly made one.
         */
        assertSame(made, factory.create(First::class.java, MutableCreationExtras()))
        val error = runCatching { factory.create(Second::class.java, MutableCreationExtras()) }.exceptionOrNull()
        /**
         * Compares the exact class, so even a subclass of IllegalArgumentException would fail this
         * check.
         */
        assertEquals(IllegalArgumentException::class.java, error?.javaClass)
    }

    @Test
    fun resourceUrisKeyTheNightModeAndOtherUrisDoNot() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Only the night bits of uiMode are kept, because the key carries only those.
        val night = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val options = Options(context)
        val resource = Uri.parse("android.resource://com.galnobex/drawable/logo")
        // The key is the URI, a dash and the masked value; for example, it ends in "-16" when the
        // mode is UI_MODE_NIGHT_NO (16).
        assertEquals("$resource-$night", UriKeyGenerator().generateKey(resource, options))
        val web = Uri.parse("https://example.org/logo.png")
        assertEquals(web.toString(), UriKeyGenerator().generateKey(web, options))
        assertEquals("/tmp/none.png", FileKeyGenerator(false).generateKey(File("/tmp/none.png"), options))
        // The same missing file gets ":0" appended when the generator is built with true.
        assertEquals("/tmp/none.png:0", FileKeyGenerator(true).generateKey(File("/tmp/none.png"), options))
    }
}
