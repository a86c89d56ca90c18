// Stand-in for Google Maps' Marker: a small replacement, not the real library; nothing is drawn,
// it only tracks whether its info window is shown (one per map at a time).
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final String title;
    private final LatLng position;
    private final List<Marker> mapMarkers;
    private boolean infoWindowShown;

    /**
     * @param mapMarkers the markers of the same map, whose info windows close when this one opens
     */
    public Marker(MarkerOptions options, List<Marker> mapMarkers) {
        title = options.getTitle();
        position = options.getPosition();
        this.mapMarkers = mapMarkers;
    }

    public String getTitle() {
        return title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void showInfoWindow() {
        for (Marker marker : mapMarkers) {
            marker.infoWindowShown = false;
        }
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
