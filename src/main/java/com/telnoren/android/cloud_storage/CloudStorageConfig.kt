/*
 * Shared settings, all null until CampusApplication.onCreate sets them; any read before that sees
 * null.
 */
package com.telnoren.android.cloud_storage

/**
 * What CloudStorage needs before it is made: the resource service's environment, and the domain and
 * system the uploaded files belong to. The app's start sets them.
 */
object CloudStorageConfig {
    var host: HostEnvironment? = null
    var domain: String? = null
    var system: String? = null
}
