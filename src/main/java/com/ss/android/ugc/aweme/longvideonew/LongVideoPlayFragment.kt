/*
 * Declares an empty fragment type holding only a companion object.
 */
package com.ss.android.ugc.aweme.longvideonew

class LongVideoPlayFragment : ComponentFragment() {
  companion object
}
