/*
 * Shows the full-screen pager of goods pictures that GalleryLauncher starts. It reads the URLs,
 * optional captions and start index from the intent extras and builds one tappable image page per
 * URL. It keeps the index text and caption in step with the selected page. Each page change goes
 * to GalleryLauncher.transfer. finish reports the page shown at closing, then clears transfer.
 */
package com.ss.android.ugc.aweme.commerce.sdk.gallery

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.FrescoHelper
import com.ss.android.ugc.aweme.commerce.sdk.gallery.loader.ImageLoader as GalleryImageLoader
import com.ss.android.ugc.aweme.commerce.sdk.gallery.view.image.TransferImage

/** The full-screen gallery of a goods item's pictures (loaded by the gallery's loader): swipe between them, tap to close. */
class GalleryActivity : AppCompatActivity() {

    /**
     * Set in onCreate; finish reads its current item.
     */
    private lateinit var pager: ViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.commerce_gallery_activity)
        // A missing extra gives an empty list, so the pager has zero pages instead of failing.
        val urls = intent.getStringArrayListExtra(EXTRA_URLS).orEmpty()
        val names = intent.getStringArrayListExtra(EXTRA_NAMES)
        val indexView = findViewById<TextView>(R.id.gallery_index)
        val nameView = findViewById<TextView>(R.id.gallery_name)
        pager = findViewById(R.id.gallery_pager)
        pager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = urls.size

            // Each page's key object is its view, so a page is matched by identity.
            override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                TransferImage(FrescoHelper.ensureInitialized(container.context)).also {
                    // The image loader gets the shared transfer; it is passed no error drawable
                    // and no load callback.
                    GalleryImageLoader().loadInto(urls[position], it, null, GalleryLauncher.transfer, null)
                    // A tap on any page closes the gallery, which goes through the finish override
                    // below.
                    it.setOnClickListener { finish() }
                    container.addView(it)
                }

            // Undoes the addView done in instantiateItem.
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        // With position 2 and 5 URLs, the index string gets 3 and 5. getOrNull makes a missing or
        // shorter names list give an empty caption.
        val show = { position: Int ->
            indexView.text = getString(R.string.commerce_gallery_index, position + 1, urls.size)
            nameView.text = names?.getOrNull(position).orEmpty()
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                show(position)
                GalleryLauncher.transfer?.onIndexChanged(position)
            }
        })
        // A start index of 0 leaves the current item unchanged, so no selection event fires; the
        // next line fills the labels in every case.
        pager.currentItem = intent.getIntExtra(EXTRA_INDEX, 0)
        show(pager.currentItem)
    }

    override fun finish() {
        GalleryLauncher.transfer?.onItemSelected(pager.currentItem)
        // Cleared after the report, so a later finish reports nothing and the old listeners are
        // not held.
        GalleryLauncher.transfer = null
        super.finish()
    }

    /**
     * These keys must match the ones GalleryLauncher puts.
     */
    companion object {
        const val EXTRA_URLS = "gallery_urls"
        const val EXTRA_NAMES = "gallery_names"
        const val EXTRA_INDEX = "gallery_index"
    }
}
