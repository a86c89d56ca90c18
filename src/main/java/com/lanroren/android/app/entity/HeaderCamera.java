package com.lanroren.android.app.entity;

import com.brandongogetap.stickyheaders.exposed.StickyHeader;

/**
 * The header row above a camera list.
 */
public class HeaderCamera extends Camera implements StickyHeader {
}
