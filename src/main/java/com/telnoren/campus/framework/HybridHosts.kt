package com.telnoren.campus.framework

/**
 * Hosts of the web pages the hybrid screens load, as in Hosts.kt: each starts as the app's own and
 * runs point it elsewhere (the stand-in server).
 */
var portalHost = "http://m.portal.example"

var portalSecureHost = "https://m.portal.example"

var marketplaceHost = "http://m.marketplace.example"

var walletHost = "https://wallet.vendor.example"

var vendorPortalHost = "http://m.portal.vendor.example"

var vendorPortalSecureHost = "https://m.portal.vendor.example"

var vendorHost = "http://m.vendor.example"

var campusHost = "http://m.campus.example"

var campusSecureHost = "https://m.campus.example"

var marketPortalHost = "https://m.portal.market.example"

var marketHost = "https://m.market.example"

var storeHost = "https://m.campus-store.example"

var liveStoreHost = "https://live.campus-store.example"

/** HybridActivity's test page. */
var testPageHost = "http://172.31.22.11:3110"

/** The feed's detail, friend, report and news pages. */
var campusAppSecureHost = "https://m.campus-app.example"
