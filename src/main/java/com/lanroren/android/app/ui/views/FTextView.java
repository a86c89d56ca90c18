package com.lanroren.android.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's text view, inflated from layouts as FEditText is.
 */
public class FTextView extends TextView {

    public FTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
