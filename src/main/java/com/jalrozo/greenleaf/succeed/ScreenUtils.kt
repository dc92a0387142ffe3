package com.jalrozo.greenleaf.succeed

import android.content.res.Resources

/**
 * The screen width in pixels.
 */
fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

/**
 * [dp] turned into pixels.
 */
fun getDp(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
