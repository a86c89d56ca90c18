// Stand-in for Google Maps' UiSettings: a small replacement, not the real library; nothing is
// drawn, so there are no zoom controls or gestures to switch.
package com.google.android.gms.maps;

public class UiSettings {

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }
}
