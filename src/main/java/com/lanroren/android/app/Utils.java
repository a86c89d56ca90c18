/*
 * Static helpers for activities and fragments: switching the locale, a shared random source,
 * choosing and sizing the pager for the current orientation, sizing the video view, and opening a
 * share chooser. getViewPagerID returns the id that setVPLayoutParams then takes as its id
 * argument to pick a sizing rule.
 */
package com.lanroren.android.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.lanroren.android.app.ui.views.BaseViewPager;

import java.util.Locale;
import java.util.Random;

public class Utils {

    private static final Random RANDOM = new Random();

    /**
     * Switches the interface language of the given context's resources.
     */
    public static void setLocale(String code, Context context) {
        Locale locale = new Locale(code);
        // Also sets the process-wide default, so formatting that uses Locale.getDefault follows
        // the chosen language, not only resource lookups.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * A random number from 0 to n - 1.
     */
    public static int randomNumber(int n) {
        // n must be positive, because nextInt throws IllegalArgumentException for 0 or less. For n
        // = 100 the result lies in 0..99.
        return RANDOM.nextInt(n);
    }

    /**
     * Portrait layouts hold the horizontal pager, landscape ones the vertical pager.
     */
    public static int getViewPagerID(Context context) {
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return R.id.viewPagerVertical;
        }
        return R.id.viewPagerHorizontal;
    }

    /**
     * The horizontal pager spans the screen's width, the vertical one half its height; both at 16:9.
     */
    public static void setVPLayoutParams(BaseViewPager viewPager, Activity activity, int id) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        if (id == R.id.viewPagerHorizontal) {
            params.width = metrics.widthPixels;
            // Integer math truncates: a screen 1080 pixels wide gives 1080 * 9 / 16 = 607 pixels
            // of height.
            params.height = metrics.widthPixels * 9 / 16;
        } else {
            params.height = metrics.heightPixels / 2;
            // Width follows from height: a screen 1080 pixels tall gives height 540 and width 540
            // * 16 / 9 = 960. Any id other than the horizontal pager takes this branch.
            params.width = params.height * 16 / 9;
        }
        viewPager.setLayoutParams(params);
    }

    /**
     * The video takes the screen's width at 16:9.
     */
    public static void setVideoPlayerSize(Activity activity, View videoView) {
        ViewGroup.LayoutParams params = videoView.getLayoutParams();
        params.width = activity.getResources().getDisplayMetrics().widthPixels;
        params.height = params.width * 9 / 16;
        videoView.setLayoutParams(params);
    }

    public static void share(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_text));
        // Wrapping the intent in a chooser makes the user pick the target app each time rather
        // than using a stored default.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
    }
}
