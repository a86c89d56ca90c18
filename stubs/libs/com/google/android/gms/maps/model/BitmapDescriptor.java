// Stand-in for Google Maps' BitmapDescriptor: a small replacement, not the real library; a marker
// icon, which this map never draws.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
