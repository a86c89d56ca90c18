/*
 * Combines FButton with the sticky-header library's StickyHeader interface and adds no members of
 * its own.
 */
package com.lanroren.android.app.ui.views;

import com.brandongogetap.stickyheaders.exposed.StickyHeader;

public class HeaderButton extends FButton implements StickyHeader {
}
