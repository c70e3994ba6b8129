/* Stand-in for Google Maps, which needs Google Play services: only what MapaSoloRecorrido calls (see GoogleMap). */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
