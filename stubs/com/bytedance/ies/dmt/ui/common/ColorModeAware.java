// Stand-in for the maker's UI kit (com.bytedance.ies.dmt.ui.common), which no registry serves.
// Marks a view that follows the kit's colour mode (light or dark).
package com.bytedance.ies.dmt.ui.common;

public interface ColorModeAware {
}
