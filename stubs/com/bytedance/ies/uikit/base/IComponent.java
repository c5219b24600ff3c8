// Stand-in for the UI kit's component contract (com.bytedance.ies.uikit.base), which no registry
// serves: a screen part that can tell whether its view may still be updated.
package com.bytedance.ies.uikit.base;

public interface IComponent {
    boolean isViewValid();
}
