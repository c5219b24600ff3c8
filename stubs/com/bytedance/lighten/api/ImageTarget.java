// Stand-in for the lighten image library's public target (com.bytedance.lighten.api), which no registry serves.
// A view that requests can be displayed into (SmartImageView is one).
package com.bytedance.lighten.api;

import com.bytedance.lighten.a.k;

public interface ImageTarget extends k {
}
