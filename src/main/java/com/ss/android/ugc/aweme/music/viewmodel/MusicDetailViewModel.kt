package com.ss.android.ugc.aweme.music.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ss.android.ugc.aweme.music.ui.MusicDetailResult

/** The single-song page's similar music: the last page fetched, or that the fetch failed. */
class MusicDetailViewModel : ViewModel() {
    val similarMusicResult: LiveData<MusicDetailResult> = MutableLiveData()
    val similarMusicFailed = MutableLiveData<Boolean>()
}
