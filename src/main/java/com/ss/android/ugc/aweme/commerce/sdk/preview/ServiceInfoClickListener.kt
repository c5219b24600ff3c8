package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.view.View
import com.ss.android.ugc.aweme.commerce.service.models.ServiceInfoItem

/** A tap on the preview page's service row: the services popup, as ServiceIntroClickListener opens it. */
class ServiceInfoClickListener(activity: PreviewActivity, list: List<ServiceInfoItem>) :
    View.OnClickListener by ServiceIntroClickListener(activity, list)
