package com.ss.android.ugc.aweme.choosemusic.view;

import android.animation.ValueAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.utils.KeyboardUtils;
import com.ss.android.ugc.aweme.base.utils.UnitUtils;
import com.ss.android.ugc.aweme.choosemusic.MusicSearchStateViewModel;
import com.ss.android.ugc.aweme.choosemusic.fragment.BaseChooseMusicFragment;

/**
 * The search bar of the music picker's page and its results area. Idle, the field spans the bar;
 * entering the search slides the "Cancel"/"Search" texts in at its end (the field narrows by as much)
 * and opens the keyboard; leaving slides them out again. Each edit of the field goes to the page.
 */
public class BaseChooseMusicFragmentView implements TextWatcher {
    public static ChangeQuickRedirect patchRedirect;
    public static ChangeQuickRedirect changeQuickRedirect;

    public final BaseChooseMusicFragment host;
    public final View rootView;
    public EditText mSearchEditView;
    public View mCancelSearch;
    public TextView mSearchTextView;
    public View endTextContainer;
    public View mSearchEditTextContainer;
    public View mLinearSearch;
    public View mRelativeSearch;
    public View mClearView;
    public SearchResultView searchResultView;
    public MusicSearchStateViewModel searchStateViewModel;
    /** Width of the bar (px) the animations share out between the field and the end texts. */
    public int totalWidth;
    private boolean searching;

    public BaseChooseMusicFragmentView(BaseChooseMusicFragment host, View root) {
        this.host = host;
        this.rootView = root;
        mSearchEditView = root.findViewById(R.id.tools_music_search_edit);
        mCancelSearch = root.findViewById(R.id.tools_music_search_cancel);
        mSearchTextView = root.findViewById(R.id.tools_music_search_go);
        endTextContainer = root.findViewById(R.id.tools_music_search_end);
        mSearchEditTextContainer = root.findViewById(R.id.tools_music_search_edit_container);
        mLinearSearch = root.findViewById(R.id.tools_music_search_hint_row);
        mRelativeSearch = root.findViewById(R.id.tools_music_search_bar);
        mClearView = root.findViewById(R.id.tools_music_search_clear);
        searchResultView = root.findViewById(R.id.tools_music_search_results);

        mSearchEditView.addTextChangedListener(this);
        mSearchEditView.setOnTouchListener(new SearchEditTouchListener(this));
        mClearView.setOnClickListener(new ClearSearchClickListener(this));
        searchResultView.setTouchEventListener(new KeyboardDismissTouchListener(this));
        mCancelSearch.setOnClickListener(v -> host.cancelSearch());
        mSearchTextView.setOnClickListener(v -> host.onSearchClicked());
        endTextContainer.setVisibility(View.INVISIBLE);
        mSearchTextView.setVisibility(View.INVISIBLE);
    }

    public boolean isSearching() {
        return searching;
    }

    private int distance() {
        int width = endTextContainer.getWidth();
        return width > 0 ? width : UnitUtils.dp2px(72.0);
    }

    private void measureBar() {
        totalWidth = rootView.getWidth() > 0 ? rootView.getWidth()
                : rootView.getResources().getDisplayMetrics().widthPixels;
    }

    /** Slides the end texts in, shows the hint row and opens the keyboard. */
    public void enterSearch() {
        if (searching) {
            return;
        }
        searching = true;
        measureBar();
        endTextContainer.setVisibility(View.VISIBLE);
        mLinearSearch.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(200);
        animator.addUpdateListener(new SearchCollapseAnimationListener(this, distance(),
                mSearchEditTextContainer.getLayoutParams()));
        animator.start();
        showKeyboard();
    }

    /** Slides the end texts out, empties the field and closes the keyboard. */
    public void exitSearch() {
        if (!searching) {
            return;
        }
        searching = false;
        measureBar();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(200);
        animator.addUpdateListener(new SearchExpandAnimationListener(this, distance(),
                mSearchEditTextContainer.getLayoutParams()));
        animator.start();
        KeyboardUtils.hideKeyboard(mSearchEditView);
        if (searchStateViewModel != null) {
            searchStateViewModel.dismissKeyboard();
        }
        mSearchEditView.setText("");
        mSearchEditView.clearFocus();
    }

    public void showKeyboard() {
        if (searchStateViewModel != null) {
            searchStateViewModel.getKeyboardShowingLiveData().setValue(true);
        }
        rootView.post(new ShowKeyboardRunnable(this));
    }

    /** Puts a keyword in the field (the page hears the edit like a typed one). */
    public void setKeyword(String keyword) {
        mSearchEditView.setText(keyword);
        mSearchEditView.setSelection(mSearchEditView.getText().length());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean empty = s.length() == 0;
        mClearView.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (!empty) {
            mSearchTextView.setVisibility(View.VISIBLE);
            mCancelSearch.setVisibility(View.INVISIBLE);
            if (!searching) {
                enterSearch();
            }
        } else {
            mSearchTextView.setVisibility(View.INVISIBLE);
            mCancelSearch.setVisibility(View.VISIBLE);
        }
        host.onSearchTextChanged(s);
    }
}
