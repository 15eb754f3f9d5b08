/*
 * Application entry point that starts Hilt's dependency injection for the whole app.
 */
package com.renralio.myapp

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class MatkaApp : Hilt_MatkaApp()
