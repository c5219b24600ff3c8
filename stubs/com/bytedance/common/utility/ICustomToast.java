// Stand-in for the maker's common utility SDK (com.bytedance.common.utility), which no registry serves.
// Marks an Activity that shows toasts in its own style; hosts check for it before showing one.
package com.bytedance.common.utility;

public interface ICustomToast {
}
