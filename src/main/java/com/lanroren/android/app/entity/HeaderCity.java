package com.lanroren.android.app.entity;

import com.brandongogetap.stickyheaders.exposed.StickyHeader;

/**
 * The header row above a city list.
 */
public class HeaderCity extends City implements StickyHeader {
}
