package com.ss.android.ugc.aweme.flowfeed.adapter

import androidx.recyclerview.widget.RecyclerView

/** The comment rows under a video of the follow feed; the comment part makes it (FlowFeedCommentService). */
abstract class AbsFlowFeedCommentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>()
