/*
 * Builds the street feed screen in code and drives it from PoiStreetFeedsViewModel. onCreate reads
 * the launch extras into one PoiStreetParams, lays out a title, a status line and a two-column
 * grid, subscribes to the view model's state and asks for the first page. Each later state change
 * goes through render, which rewrites the title, replaces the grid's items and picks the status
 * text. The same params object is passed to every refresh and loadMore call, and the state
 * subscription lives until onDestroy.
 */
package com.ss.android.ugc.aweme.poi.nearby.ui

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.jedi.arch.JediView
import com.bytedance.jedi.arch.Loading
import com.bytedance.jedi.arch.Fail
import com.bytedance.jedi.arch.an
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.arch.ReflectViewModelFactory
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.poi.nearby.repository.PoiStreetParams
import com.ss.android.ugc.aweme.poi.nearby.viewmodel.PoiStreetFeedsState
import com.ss.android.ugc.aweme.poi.nearby.viewmodel.PoiStreetFeedsViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The videos of a street, nearest to the street first, opening on the video the user came from:
 * the street's name and plays over a grid of its videos, more loaded at the grid's end.
 */
class PoiStreetFeedActivity : AppCompatActivity(), JediView, an {

    /**
     * Created lazily on first read, which first happens at the state subscription in onCreate,
     * after the activity is attached.
     */
    val viewModel: PoiStreetFeedsViewModel by lazy {
        PoiStreetFeedActivityViewModelInitializer(this, PoiStreetFeedsViewModel::class, { state, _ -> state },
            PoiStreetFeedsViewModel::class).invoke() as PoiStreetFeedsViewModel
    }

    /**
     * Filled once in onCreate and handed to every request; refresh and loadMore set its loadType,
     * so this one instance carries the load kind of the latest call.
     */
    private lateinit var params: PoiStreetParams
    private lateinit var titleView: TextView
    private lateinit var statusView: TextView
    private val adapter = StreetAwemeAdapter()
    /**
     * Kept so onDestroy can dispose it, which stops render from writing into the views of a
     * destroyed activity.
     */
    private var stateSubscription: Disposable? = null

    override fun a(): ViewModelProvider.Factory = ReflectViewModelFactory()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras read as an empty Bundle, so each field falls back to an empty string, 0L
        // or 0.0 instead of failing.
        val extras = intent.extras ?: Bundle()
        params = PoiStreetParams(extras.getString(KEY_CITY).orEmpty(), extras.getString(KEY_STREET_ID).orEmpty(),
            extras.getString(KEY_STREET_NAME).orEmpty(), extras.getLong(KEY_COVER_AWEME_ID),
            extras.getDouble(KEY_STREET_LONGITUDE), extras.getDouble(KEY_STREET_LATITUDE))
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        titleView = TextView(this)
        titleView.id = R.id.poi_street_title
        titleView.textSize = 17f
        titleView.setPadding(32, 32, 32, 16)
        root.addView(titleView)
        statusView = TextView(this)
        statusView.id = R.id.poi_street_status
        statusView.gravity = Gravity.CENTER
        statusView.setPadding(32, 32, 32, 32)
        // A tap retries the first page with the loading text shown; the line is tappable whichever
        // status it shows, including empty and load-more error.
        statusView.setOnClickListener { viewModel.refresh(params, true, null) }
        root.addView(statusView)
        val list = RecyclerView(this)
        list.id = R.id.poi_street_list
        list.layoutManager = GridLayoutManager(this, 2)
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false once the grid cannot scroll further down, so
                // every scroll event at the end calls loadMore; loadMore returns early while a
                // page is loading or when hasMore is false, which keeps repeated events from
                // sending duplicate requests.
                if (!recyclerView.canScrollVertically(1)) viewModel.loadMore(params, null)
            }
        })
        // Height 0 with weight 1 gives the grid all the room left under the title and the status
        // line, so it shrinks while a status shows.
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
        // Rendered on the main thread, since render writes to views whatever thread the state
        // comes from.
        stateSubscription = viewModel.stateObservable.observeOn(AndroidSchedulers.mainThread()).subscribe { render(it) }
        // showLoading is true, so the status line reads loading until the first page answers.
        viewModel.refresh(params, true, null)
    }

    override fun onDestroy() {
        stateSubscription?.dispose()
        super.onDestroy()
    }

    private fun render(state: PoiStreetFeedsState) {
        titleView.text = getString(R.string.poi_street_title, params.streetName, state.pageViewCount)
        val awemes = state.awemeList.orEmpty()
        adapter.setData(awemes)
        // The order decides which text wins: a first load in progress or failed hides a load-more
        // failure, and the empty text needs the first load to be complete. A failed refresh while
        // old videos remain still shows the error line above them.
        val status = when {
            state.isFirstLoading is Loading -> getString(R.string.poi_street_loading)
            state.isFirstLoading is Fail -> getString(R.string.poi_street_error)
            state.isLoadingMore is Fail -> getString(R.string.poi_street_more_error)
            awemes.isEmpty() && state.isFirstLoading.complete -> getString(R.string.poi_street_empty)
            else -> null
        }
        statusView.text = status
        // GONE rather than INVISIBLE, so an empty status takes no room above the grid.
        statusView.visibility = if (status == null) View.GONE else View.VISIBLE
    }

    /** One cell a video: its text. */
    private class StreetAwemeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val items = ArrayList<Aweme>()

        /**
         * Copies the given list instead of keeping the caller's, then redraws every cell; each
         * render replaces the whole grid even when one page was added.
         */
        fun setData(awemes: List<Aweme>) {
            items.clear()
            items.addAll(awemes)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val cell = TextView(parent.context)
            cell.setPadding(24, 48, 24, 48)
            cell.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // An anonymous holder is enough because binding only sets the cell's text.
            return object : RecyclerView.ViewHolder(cell) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = items[position].desc
        }

        override fun getItemCount(): Int = items.size
    }

    /**
     * These keys are written by launcherArgs and read in onCreate; a key changed on one side must
     * change on the other.
     */
    companion object {
        const val KEY_CITY = "city"
        const val KEY_STREET_ID = "street_id"
        const val KEY_STREET_NAME = "street_name"
        const val KEY_COVER_AWEME_ID = "cover_aweme_id"
        const val KEY_STREET_LONGITUDE = "street_longitude"
        const val KEY_STREET_LATITUDE = "street_latitude"

        /** The arguments of the feed of a street, opening on the video coverAwemeId. */
        @JvmStatic
        fun launcherArgs(city: String, streetId: String, streetName: String, coverAwemeId: Long,
                         longitude: Double, latitude: Double): Bundle = Bundle().apply {
            // Longitude is stored before latitude, matching the argument order onCreate passes to
            // PoiStreetParams.
            putString(KEY_CITY, city)
            putString(KEY_STREET_ID, streetId)
            putString(KEY_STREET_NAME, streetName)
            putLong(KEY_COVER_AWEME_ID, coverAwemeId)
            putDouble(KEY_STREET_LONGITUDE, longitude)
            putDouble(KEY_STREET_LATITUDE, latitude)
        }
    }
}
