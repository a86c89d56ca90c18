// Stand-in for the sticky headers library's StickyHeader marker: a small replacement, not the real
// library.
package com.brandongogetap.stickyheaders.exposed;

public interface StickyHeader {
}
