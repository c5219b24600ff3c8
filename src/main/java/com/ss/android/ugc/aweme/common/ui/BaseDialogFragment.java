package com.ss.android.ugc.aweme.common.ui;

import androidx.fragment.app.DialogFragment;

/** The app's dialog fragments. */
public class BaseDialogFragment extends DialogFragment {
}
