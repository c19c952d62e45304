package com.telnoren.android.cloud_storage

/**
 * Hosts of the upload service, in the style of the app's Hosts.kt: each starts as the code's own and
 * runs point it elsewhere (the stand-in server).
 */
var resourceHost = "https://rms.example/resource"

/** Where Qiniu uploads go, as "http(s)://host[:port]"; null lets the SDK find the bucket's own host. */
var uploadHost: String? = null
