/* Stand-in for Google Maps, which needs Google Play services: only what MapaSoloRecorrido calls (see GoogleMap). */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(hue);
    }
}
