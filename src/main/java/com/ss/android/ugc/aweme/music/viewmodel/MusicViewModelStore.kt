package com.ss.android.ugc.aweme.music.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

/** Hands out the single-song page's view model of an activity (one per activity, kept across its fragments). */
class MusicViewModelStore private constructor() {
    fun getViewModel(activity: FragmentActivity): MusicDetailViewModel =
        ViewModelProvider(activity).get(MusicDetailViewModel::class.java)

    companion object {
        @JvmStatic
        val inst = MusicViewModelStore()
    }
}
