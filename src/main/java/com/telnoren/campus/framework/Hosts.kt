package com.telnoren.campus.framework

/**
 * Process-wide hosts; each starts as the app's own and runs point it elsewhere (the stand-in server).
 */
var gatewayHost = "https://gateway.example"

var apiGatewayHost = "https://api-gateway.example"
