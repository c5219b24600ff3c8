/*
 * Builds a hidden search view in code and adds it to the parent: a row holding an EditText and a
 * search TextView, above a resultContainer with a generated id. The root's visibility is the
 * panel's only shown state. show starts the KeyboardHeightObserver and posts SearchFocusRunnable.
 * hide passes state 0 to a SearchKeyboardListener, stops the observer and hides root. The click,
 * focus, keyboard and scroll helpers are each built with this panel, which is why the views and
 * searchListener are package-visible fields.
 */
package com.ss.android.ugc.aweme.infoSticker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.story.shootvideo.ui.keyboard.KeyboardHeightObserver;

/**
 * The info-sticker panel's search box over its results: a keyword field and a search button; the
 * content rises above the soft keyboard while it shows.
 */
public class SearchPanel {
    public static ChangeQuickRedirect patchRedirect;

    /** Hears a search: an empty keyword, or the keyword to look up. */
    public interface SearchListener {
        void onKeywordEmpty();

        void onSearch(String keyword);
    }

    final Context context;
    final FrameLayout root;
    final LinearLayout contentContainer;
    final EditText searchEditText;
    final TextView searchButton;
    /** Where the results go. */
    final FrameLayout resultContainer;
    final SearchListener searchListener;
    private final KeyboardHeightObserver keyboardObserver;

    public SearchPanel(ViewGroup parent, SearchListener searchListener) {
        this.context = parent.getContext();
        this.searchListener = searchListener;
        root = new FrameLayout(context);
        root.setVisibility(View.GONE);
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        root.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout bar = new LinearLayout(context);
        searchEditText = new EditText(context);
        searchEditText.setHint(R.string.info_sticker_search_hint);
        searchEditText.setSingleLine(true);
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // A zero width with weight 1 makes the field take all the width the button leaves.
        bar.addView(searchEditText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        searchButton = new TextView(context);
        searchButton.setText(R.string.info_sticker_search);
        searchButton.setOnClickListener(new SearchInputClickListener(this));
        bar.addView(searchButton);
        contentContainer.addView(bar);
        resultContainer = new FrameLayout(context);
        // generateViewId gives an id that won't clash with resource ids, so the container can be
        // named where a view id is required.
        resultContainer.setId(View.generateViewId());
        // A zero height with weight 1 makes the results fill all the height under the bar.
        contentContainer.addView(resultContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        parent.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The observer is created last, once root sits in the parent.
        keyboardObserver = new KeyboardHeightObserver(root, new SearchPanelKeyboardHeightListener(this));
    }

    public String getKeyword() {
        // The keyword is trimmed, so "  cat " gives "cat" and a keyword of only spaces gives an
        // empty string.
        return searchEditText.getText().toString().trim();
    }

    public boolean isShowing() {
        return root.getVisibility() == View.VISIBLE;
    }

    /** Shows the panel and puts the cursor in the keyword field with the keyboard up. */
    public void show() {
        root.setVisibility(View.VISIBLE);
        // The keyboard is observed only while the panel shows, and hide stops it.
        keyboardObserver.start();
        // Posted, so the focus step runs after the current message rather than in the same pass
        // that made root visible.
        root.post(new SearchFocusRunnable(this));
    }

    public void hide() {
        // 0 is RecyclerView.SCROLL_STATE_IDLE, a state the fragment's own listener never passes,
        // and this listener is built just for this call.
        new SearchKeyboardListener(this).onScrollStateChanged(0);
        keyboardObserver.stop();
        root.setVisibility(View.GONE);
    }

    /** Hides the keyboard when the results list below moves. */
    public SearchInfoStickerFragment.SearchInputListener resultScrollListener() {
        // Each call returns a new listener bound to this panel.
        return new SearchKeyboardListener(this);
    }
}
