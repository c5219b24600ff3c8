// Stand-in for the lighten image library's target (com.bytedance.lighten.core), which no registry serves.
// A view that requests can be displayed into (SmartImageView is one).
package com.bytedance.lighten.core;

import com.bytedance.lighten.a.k;

public interface ImageTarget extends k {
}
