package com.lanroren.android.app.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Each constructor just forwards to the matching EditText overload.
 */
public class FEditText extends EditText {

    public FEditText(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument form.
     */
    public FEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Construct a new FEditText for this context with the given attributes on the View, attrs.
     *
     * @param context    A Context for this view.
     * @param attrs      An AttributeSet for this view.
     * @param defStyle   The resource id for this view's style within the theme defined by context.
     */
    public FEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * EditText's four-argument constructor exists only from API 21; calling this on older devices
     * fails.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FEditText(Context context, AttributeSet attrs, int defStyleAttr,
                    int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
