/*
 * Marker type for the object whose methods pages call by name.
 */
package com.android.hydra.hybrid_web

interface HybridInterface
