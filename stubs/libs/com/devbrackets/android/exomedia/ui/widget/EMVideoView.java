// Stand-in for ExoMedia 3's EMVideoView: a small replacement over the platform VideoView, not the
// real library; only the members the app calls.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

public class EMVideoView extends VideoView {

    public EMVideoView(Context context) {
        super(context);
    }

    public EMVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Calls listener.onPrepared() once the platform player has prepared the source.
     */
    public void setOnPreparedListener(OnPreparedListener listener) {
        super.setOnPreparedListener(mediaPlayer -> listener.onPrepared());
    }

    /**
     * Does nothing: the platform VideoView has no scale types.
     */
    public void setScaleType(ScaleType scaleType) {
    }

    /**
     * Does nothing: the platform VideoView always measures by the video's aspect ratio.
     */
    public void setMeasureBasedOnAspectRatioEnabled(boolean enabled) {
    }
}
