/* Stand-in for Google Maps, which needs Google Play services: only what MapaSoloRecorrido calls (see GoogleMap). */
package com.google.android.gms.maps.model;

/**
 * Unlike Maps, fields stay mutable and build returns the builder's own object each call.
 */
public final class CameraPosition {

    public LatLng target;
    public float zoom;
    public float tilt;
    public float bearing;

    public static final class Builder {

        private final CameraPosition position = new CameraPosition();

        public Builder target(LatLng target) {
            position.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            position.zoom = zoom;
            return this;
        }

        public Builder tilt(float tilt) {
            position.tilt = tilt;
            return this;
        }

        public Builder bearing(float bearing) {
            position.bearing = bearing;
            return this;
        }

        public CameraPosition build() {
            return position;
        }
    }
}
