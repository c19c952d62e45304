/*
 * Two choices; CampusApplication sets CloudStorageConfig.host to RELEASE.
 */
package com.telnoren.android.cloud_storage

/** The resource service CloudStorage asks for upload parameters. */
enum class HostEnvironment {
    DEBUG, RELEASE
}
