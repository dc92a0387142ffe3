/*
 * Checks under Robolectric that the app object is MainApplication, that it is stored as
 * appContext, and that it has set up Fresco with its disk cache in the app's cache directory.
 */
package com.jalrozo.greenleaf

import com.facebook.cache.common.SimpleCacheKey
import com.facebook.drawee.backends.pipeline.Fresco

import java.io.File

import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {
    @Test
    fun startStoresContextAndInitializesFrescoWithItsDiskCache() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MainApplication)
        assertSame(app, MainApplication.appContext)
        assertTrue(Fresco.hasBeenInitialized())
        // Writing one byte forces the main disk cache to create a file.
        Fresco.getImagePipelineFactory().mainFileCache.insert(SimpleCacheKey("key")) { it.write(1) }
        // walk descends into subfolders, so a file nested anywhere under cacheImages counts.
        assertTrue(File(app.cacheDir, "cacheImages").walk().any { it.isFile })
    }
}
