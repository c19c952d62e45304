/*
 * Runs the lookup on a new background thread, then posts the result to the main thread through a
 * Handler. locate checks permission, takes the first enabled provider that has a last known fix,
 * and turns that fix into a city name with Geocoder.
 */
package com.telnoren.campus.framework.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.support.v4.content.ContextCompat
import com.telnoren.campus.framework.bean.LocationInfoBean

/**
 * Finds the device's city once, from its last known position. The callback runs on the main thread
 * with the city, or with null and the reason when no position or no permission is had.
 */
class Location(private val activity: Activity) {

    fun setCallback(callback: (LocationInfoBean?, String?) -> Unit) {
        val context = activity.applicationContext
        Thread {
            // Any failure, such as Geocoder throwing without a network, becomes null and therefore
            // reaches the callback as the failure message.
            val city = try {
                locate(context)
            } catch (e: Exception) {
                null
            }
            Handler(Looper.getMainLooper()).post {
                if (city != null) callback(LocationInfoBean(city, null), null) else callback(null, "定位失败")
            }
        }.start()
    }

    @SuppressLint("MissingPermission")
    private fun locate(context: Context): String? {
        // Only the coarse permission is checked; without it, no provider is asked at all.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null
        }
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Providers are tried in the order returned, and the first non-null fix wins; if none has
        // a fix, the result is null.
        val position = manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.firstOrNull() ?: return null
        // Asks for at most one address; a missing list, an empty list or a null locality all end
        // in null.
        return Geocoder(context).getFromLocation(position.latitude, position.longitude, 1)?.firstOrNull()?.locality
    }
}
