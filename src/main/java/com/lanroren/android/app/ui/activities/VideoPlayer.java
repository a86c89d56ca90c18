/*
 * Plays one video whose address arrives in the VIDEO_URL intent extra, and loads a banner ad on
 * the same screen. onCreate loads the ad, hands the URI to the video view and shows a spinner.
 * onPrepared then hides the spinner and starts playback once the view is ready. A missing or empty
 * URL stops playback and finishes the activity at once.
 */
package com.lanroren.android.app.ui.activities;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;

import com.lanroren.android.app.R;
import com.lanroren.android.app.Utils;
import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.EMVideoView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class VideoPlayer extends AppCompatActivity implements OnPreparedListener {

    public static final String VIDEO_URL="VIDEO_URL";

    private ProgressBar progressBar;
    private EMVideoView mVV;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_player_layout);
        initAdvertise();

        mVV=findViewById(R.id.myvideoview);
        progressBar = findViewById(R.id.vvProgressBar);
        // The empty default means an intent without extras takes the finish path in playFileRes.
        String videoUrl="";

        Bundle extras= getIntent().getExtras();
        if (extras != null) {
            videoUrl=extras.getString(VIDEO_URL);
        }

        mVV.setOnPreparedListener(this);
        progressBar.setVisibility(View.VISIBLE);
        // Aspect-ratio measuring and scaling are turned off only when a URL was accepted. Sizing
        // is then left to Utils in onStart when the screen is in portrait.
        if (playFileRes(videoUrl)){

            mVV.setMeasureBasedOnAspectRatioEnabled(false);
            mVV.setScaleType(ScaleType.NONE);

        }

    }

    @Override
    protected void onStart() {
        super.onStart();

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            Utils.setVideoPlayerSize(this, mVV);

        }
    }

    @Override
    protected void onDestroy() {
        // Leaving the player releases the video.
        mVV.stopPlayback();
        super.onDestroy();
    }

    /**
     * Returns true when a URI was handed to the view, not when playback has actually begun; that
     * happens later in onPrepared.
     */
    private boolean playFileRes(String videoUrl){

        boolean isVideoPlaying;

        if (videoUrl == null || videoUrl.isEmpty()){
            isVideoPlaying=false;
            stopPlaying();
        } else {
            isVideoPlaying = true;
            mVV.setVideoURI(Uri.parse(videoUrl));
        }

        return isVideoPlaying;
    }

    public void stopPlaying(){
        mVV.stopPlayback();
        finish();
    }

    @Override
    public void onPrepared() {
        progressBar.setVisibility(View.INVISIBLE);
        mVV.start();
    }

    private  void initAdvertise(){

        //Инициализируем рекламный баннер
        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_app_id));


        // Any exception during ad setup is ignored, so the player still opens. If the layout has
        // no ad view, no request is made.
        try {
            mAdView = findViewById(R.id.adverView);

            if (mAdView!=null) {
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("YOUR_TEST_DEVICE_ID")
                        .build();

                mAdView.loadAd(adRequest);
            }
        } catch (Exception ignored) {}

    }
}
