/*
 * Reads the system display metrics for screen width and dp-to-pixel conversion.
 */
package com.jalrozo.greenleaf.succeed

import android.content.res.Resources

fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

/**
 * For example, 100dp at density 2 gives 200px.
 */
fun getDp(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
