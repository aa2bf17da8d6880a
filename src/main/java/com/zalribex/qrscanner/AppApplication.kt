package com.zalribex.qrscanner

import android.app.Application

/**
 * The application class named in the manifest; ServiceLocator builds the repositories from it.
 */
class AppApplication : Application()
