// Stand-in for the UI kit's base fragment (com.bytedance.ies.uikit.base), which no registry serves.
// The kit's fragments extend it; it adds nothing to an AndroidX fragment that the app calls.
package com.bytedance.ies.uikit.base;

import androidx.fragment.app.Fragment;

public class AbsFragment extends Fragment {
}
