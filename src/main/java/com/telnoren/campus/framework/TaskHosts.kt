package com.telnoren.campus.framework

/**
 * Hosts of the task pictures and the wallet page, as in Hosts.kt: each starts as the app's own and runs
 * point it elsewhere (the stand-in server).
 */
var filesHost = "https://files.example"

var imagesHost = "http://images.example"

var marketFilesHost = "https://rms.market.example"

var marketImagesHost = "http://images.market.example"

var walletMarketHost = "https://wallet.market.example"
