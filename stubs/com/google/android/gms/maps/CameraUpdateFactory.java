/* Stand-in for Google Maps, which needs Google Play services: only what MapaSoloRecorrido calls (see GoogleMap). */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

    public static CameraPosition newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraPosition.Builder().target(latLng).zoom(zoom).build();
    }

    /** The stand-in's camera update is the position itself. */
    public static CameraPosition newCameraPosition(CameraPosition cameraPosition) {
        return cameraPosition;
    }
}
