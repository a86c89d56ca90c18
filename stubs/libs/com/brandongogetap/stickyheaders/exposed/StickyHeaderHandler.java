// Stand-in for the sticky headers library's StickyHeaderHandler: a small replacement, not the real
// library.
package com.brandongogetap.stickyheaders.exposed;

import java.util.List;

public interface StickyHeaderHandler {
    List<?> getAdapterData();
}
