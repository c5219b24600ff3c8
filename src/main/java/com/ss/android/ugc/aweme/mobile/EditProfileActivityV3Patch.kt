/*
 * Holds only a mutable, shared patchRedirect slot in its companion object.
 */
package com.ss.android.ugc.aweme.mobile

import com.meituan.robust.ChangeQuickRedirect

class EditProfileActivityV3Patch {
  companion object {
    var patchRedirect: ChangeQuickRedirect? = null

  }
}
