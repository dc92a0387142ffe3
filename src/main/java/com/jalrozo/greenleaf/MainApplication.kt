/*
 * Runs at process start: keeps the application context in a companion property, then configures
 * Fresco to cache images on disk in a cacheImages folder under the app cache directory.
 */
package com.jalrozo.greenleaf

import android.app.Application
import android.content.Context

import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig

class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        val diskCacheConfig = DiskCacheConfig.newBuilder(applicationContext)
            .setBaseDirectoryName("cacheImages")
            .setBaseDirectoryPath(cacheDir)
            .build()
        val config = ImagePipelineConfig.newBuilder(applicationContext)
            .setMainDiskCacheConfig(diskCacheConfig)
            .build()
        Fresco.initialize(applicationContext, config)
    }

    companion object {
        /**
         * Set in onCreate; because it is lateinit, any read before that throws.
         */
        lateinit var appContext: Context
    }
}
