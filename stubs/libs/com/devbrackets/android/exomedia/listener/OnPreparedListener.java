// Stand-in for ExoMedia 3's OnPreparedListener: a small replacement, not the real library.
package com.devbrackets.android.exomedia.listener;

public interface OnPreparedListener {
    void onPrepared();
}
