// Stand-in for Google Maps' OnMapReadyCallback: a small replacement, not the real library.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
