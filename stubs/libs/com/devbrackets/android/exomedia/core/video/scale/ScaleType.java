// Stand-in for ExoMedia 3's ScaleType: a small replacement, not the real library; only the
// constant the app uses.
package com.devbrackets.android.exomedia.core.video.scale;

public enum ScaleType {
    NONE
}
