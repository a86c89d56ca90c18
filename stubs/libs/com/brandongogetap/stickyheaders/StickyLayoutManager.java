// Stand-in for the sticky headers library's StickyLayoutManager: a small replacement, not the real
// library; a plain linear list whose headers scroll away like any other row, so it needs neither
// the handler's data nor the elevation flag.
package com.brandongogetap.stickyheaders;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;

public class StickyLayoutManager extends LinearLayoutManager {

    public StickyLayoutManager(Context context, StickyHeaderHandler headerHandler) {
        super(context);
    }

    public void elevateHeaders(boolean elevateHeaders) {
    }
}
