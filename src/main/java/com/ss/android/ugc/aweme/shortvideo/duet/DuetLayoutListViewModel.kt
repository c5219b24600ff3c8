/*
 * Fetches a panel's effect list once per view model and shares the result through one LiveData,
 * which moves from loading to success or error.
 */
package com.ss.android.ugc.aweme.shortvideo.duet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ss.android.ugc.aweme.effectplatform.EffectPlatform2
import com.ss.android.ugc.aweme.mvp.model.Resource
import com.ss.android.ugc.effectmanager.common.task.EffectTask2
import com.ss.android.ugc.effectmanager.effect.listener.EffectListener
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse

class DuetLayoutListViewModel : ViewModel() {
    private var resultLiveData: MutableLiveData<Resource<EffectChannelResponse>> ?= null

    fun loadLayoutList(effectPlatform: EffectPlatform2, panel: String): MutableLiveData<Resource<EffectChannelResponse>> {
        // Later calls return the cached LiveData whatever panel is passed, so the panel argument
        // only takes effect on the first fetch or after a failure.
        resultLiveData?.let { return it }

        resultLiveData = MutableLiveData()
        // Loading is set before the fetch so observers see it first.
        resultLiveData?.value = Resource.loading()
        effectPlatform.fetchEffectList(panel, false, object: EffectListener<EffectChannelResponse> {
            override fun onSuccess(response: EffectChannelResponse) {
                resultLiveData?.value = Resource.success(response)
            }

            override fun onFailed(task: EffectTask2?) {
                resultLiveData?.value = Resource.error(task?.exception)
                // Dropping the reference lets the next call start a new fetch, while observers of
                // the old LiveData keep the error.
                resultLiveData = null
            }
        })
        return resultLiveData!!
    }
}
