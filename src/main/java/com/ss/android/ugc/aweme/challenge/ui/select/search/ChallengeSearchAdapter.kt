/*
 * Shows challenge search suggestions in a RecyclerView and reports the user's pick back through
 * onChallengeSelect. updateChallengeList stores the whole suggestion list plus its items, and
 * getItemCount and onBindViewHolder read those items. Each bound row gets a new
 * ChallengeItemClickListener, which builds a Challenge for the callback and sends click and search
 * events. Rows also send a show event every time they are bound. Each method first asks PatchProxy
 * whether the call is redirected; if so, it returns early or returns the proxied result instead of
 * running its own body.
 */
package com.ss.android.ugc.aweme.challenge.ui.select.search

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.challenge.model.SearchSugChallengeList
import com.ss.android.ugc.aweme.challenge.ui.select.log.SearchEventLogger
import com.ss.android.ugc.aweme.challenge.ui.select.log.SearchEventLogger.SearchChallengeEvent
import com.ss.android.ugc.aweme.challenge.ui.select.log.SearchEventLogger.SearchWordPositionClickEvent
import com.ss.android.ugc.aweme.challenge.ui.select.log.SearchEventLogger.SearchWordPositionShowEvent
import com.ss.android.ugc.aweme.discover.model.Challenge
import com.ss.android.ugc.aweme.i18n.CountFormatter
import com.ss.android.ugc.aweme.shortvideo.ChallengeItem
import com.ss.android.ugc.aweme.utils.DebouncedClickListener

/**
 * @description 话题搜索列表适配器
 */
internal class ChallengeSearchAdapter(@JvmField val onChallengeSelect: Function1<Challenge?, Unit>) : RecyclerView.Adapter<ChallengeSearchViewHolder>() {
  /**
   * Kept next to the items because the show, click and search events all need the whole suggestion
   * list. Binding stops when this is null.
   */
  private var searchResult: SearchSugChallengeList? = null
  /**
   * Items taken from searchResult. When this is null, getItemCount reports zero rows.
   */
  private var challenges: List<ChallengeItem?>? = null
  /**
   * Replaces the shown data and redraws every row through notifyDataSetChanged. Passing null
   * clears both fields.
   */
  fun updateChallengeList(list: SearchSugChallengeList?) {
    if (PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 61257).isSupported) {
      return
    }
    searchResult = list
    if (list != null) {
      challenges = list.items
      notifyDataSetChanged()
    } else {
      if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 61258).isSupported) {
        return
      }
      challenges = null
      notifyDataSetChanged()
    }
  }

  override fun getItemCount(): Int {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 61260)
    if (result.isSupported) {
      return (result.result as Int)
    }
    return challenges?.size
        ?: 0
  }

  override fun onBindViewHolder(holder: ChallengeSearchViewHolder, position: Int) {
    if (PatchProxy.proxy(arrayOf<Any>(holder, position), this, changeQuickRedirect, false, 61256).isSupported) {
      return
    }
    val list = searchResult
        ?: return
    // Reads the item at holder.adapterPosition rather than the position argument. A null entry
    // leaves the row without text, click listener or show event.
    val item = challenges?.get(holder.adapterPosition)
        ?: return
    if (!PatchProxy.proxy(arrayOf<Any>(item), holder, ChallengeSearchViewHolder.changeQuickRedirect, false, 61308).isSupported) {
      // The name is formatted into the add_featured_challenge string resource, and the view count
      // goes through CountFormatter.
      UIUtils.setText(holder.challengeNameView, holder.itemView.context.getString(R.string.add_featured_challenge,
          item.challengeName))
      val count: String = CountFormatter.formatCount(item.viewCount)
      UIUtils.setText(holder.playCountView, count)
    }
    // A new listener is attached on every bind so that it captures this row's current item and
    // list.
    holder.itemView.setOnClickListener(ChallengeItemClickListener(this, item, list, holder))
    // This runs on every bind, so a row that scrolls back into view or is redrawn after
    // updateChallengeList sends its show event again.
    val showPosition = holder.adapterPosition
    if (!PatchProxy.proxy(arrayOf<Any>(list, item, showPosition), SearchEventLogger, SearchEventLogger.changeQuickRedirect, false, 61323).isSupported) {
      // only challenges with both a cid and a group id are reported
      if (!TextUtils.isEmpty(item.cid) && !TextUtils.isEmpty(item.groupId)) {
        SearchEventLogger.sendEvent("trending_words_show", SearchWordPositionShowEvent(list, showPosition, item))
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChallengeSearchViewHolder {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(parent, viewType), this, changeQuickRedirect, false, 61259)
    if (result.isSupported) {
      return (result.result as ChallengeSearchViewHolder)
    }
    // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
    // only for its layout params.
    val root = LayoutInflater.from(parent.context).inflate(R.layout.challenge_item_search, parent, false)
    return ChallengeSearchViewHolder(root)
  }

  /**
   * Debounced row click that first hands the chosen challenge to the adapter's callback and then
   * sends the click and search events.
   */
  class ChallengeItemClickListener internal constructor(private val adapter: ChallengeSearchAdapter, item: ChallengeItem, searchChallengeList: SearchSugChallengeList, holder: ChallengeSearchViewHolder) : DebouncedClickListener() {
    private val item: ChallengeItem
    private val list: SearchSugChallengeList
    private val holder: ChallengeSearchViewHolder
    override fun doClick(v: View?) {
      if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 61255).isSupported) {
        return
      }
      // The Challenge passed to the callback carries only cid and challengeName, copied from the
      // item.
      val challenge: Challenge = Challenge()
      challenge.cid = item.cid
      challenge.challengeName = item.challengeName
      adapter.onChallengeSelect.invoke(challenge)
      // The position is read when the click happens, so it reflects where the row sits now, not
      // where it was bound.
      val clickPosition = holder.adapterPosition
      if (!PatchProxy.proxy(arrayOf<Any>(list, item, clickPosition), SearchEventLogger, SearchEventLogger.changeQuickRedirect, false, 61321).isSupported) {
        if (!TextUtils.isEmpty(item.cid) && !TextUtils.isEmpty(item.groupId)) {
          SearchEventLogger.sendEvent("trending_words_click", SearchWordPositionClickEvent(list, clickPosition, item))
        }
      }
      val searchPosition = holder.adapterPosition
      if (!PatchProxy.proxy(arrayOf<Any>(list, item, searchPosition), SearchEventLogger, SearchEventLogger.changeQuickRedirect, false, 61317).isSupported) {
        if (!TextUtils.isEmpty(item.cid) && !TextUtils.isEmpty(item.groupId)) {
          SearchEventLogger.sendEvent("search", SearchChallengeEvent(list, item))
        }
      }
    }

    init {
      this.item = item
      list = searchChallengeList
      this.holder = holder
    }

    companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
    }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

}
