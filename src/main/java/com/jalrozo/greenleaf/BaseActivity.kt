/*
 * Shared base for the app's activities; adds nothing to Activity itself.
 */
package com.jalrozo.greenleaf

import android.app.Activity

open class BaseActivity : Activity()
