/*
 * Mutable top-level settings that any code can read and write; each one starts empty or false.
 */
package com.telnoren.android.allspark

var debug = false

var deviceId = ""

var appId = ""

var secret = ""

var platform = ""

var channel = ""

var host = ""
