/*
 * Hosts the edit page's info-sticker panel. onCreate gets the activity-scoped InfoStickerViewModel
 * through Factory, using the panel names from the arguments. It also copies the creation, shoot
 * way and draft ids into the shared EffectViewModelHolder. onCreateView builds the layout in code:
 * a header with search and custom entries and category tabs, a status line, the chosen-sticker
 * line, a ViewPager of category pages, a search panel and an overlay. onViewCreated links pager,
 * tabs and holder through LiveData and posts the channel load. onChannel turns each load state
 * into the status line and builds tabs and pages on the first success.
 */
package com.ss.android.ugc.aweme.infoSticker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.framework.services.ServiceManager;
import com.ss.android.ugc.aweme.infoSticker.category.BottomBarVisibilityObserver;
import com.ss.android.ugc.aweme.infoSticker.category.CategoryListObserver;
import com.ss.android.ugc.aweme.infoSticker.category.SelectionFlagObserver;
import com.ss.android.ugc.aweme.infoSticker.category.StickerCategoryController;
import com.ss.android.ugc.aweme.infoSticker.category.TabsVisibilityObserver;
import com.ss.android.ugc.aweme.infoSticker.customsticker.model.CustomStickerModel;
import com.ss.android.ugc.aweme.infoSticker.customsticker.scene.EditPreviewStickerScene;
import com.ss.android.ugc.aweme.mvp.model.Resource;
import com.ss.android.ugc.aweme.shortvideo.sticker.widget.tablayout.TabLayout;
import com.ss.android.ugc.aweme.themechange.base.AVDmtTextView;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher;
import com.ss.android.ugc.tools.infosticker.impl.StickerRepositoryFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import io.reactivex.subjects.PublishSubject;

/**
 * The info-sticker panel of the edit page: the panel's category tabs over one page of stickers a
 * category. It loads the panel's channel (a failure shows a line to tap to retry), queues each
 * page's stickers for download, and shows the sticker chosen.
 */
public class InfoStickerFragment extends Fragment {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Argument keys naming the sticker panel, the emoji panel and the provider; onCreate falls
     * back to "infosticker", "textsticker" and "giphy" when one is missing.
     */
    public static final String ARG_STICKER_PANEL = "sticker_panel";
    public static final String ARG_EMOJI_PANEL = "emoji_panel";
    public static final String ARG_PROVIDER = "provider";
    /**
     * Boolean argument, read here for the controller's event source and by each page through
     * getParentFragment.
     */
    public static final String ARG_FROM_EDIT_POST_PAGE = "from_edit_post_page";

    InfoStickerViewModel viewModel;
    StickerCategoryController categoryController;
    InfoStickerPagerAdapter pagerAdapter;
    ViewPager viewPager;
    AVDmtTextView statusView;
    AVDmtTextView chosenView;
    /**
     * Set on the first successful load with the category list; CategoryListObserver hands it to
     * the controller.
     */
    final MutableLiveData<List<EffectCategoryResponse>> categories = new MutableLiveData<>();
    /** False while another panel (search) covers the tabs. */
    final MutableLiveData<Boolean> tabsVisible = new MutableLiveData<>();
    /** True while the pager rests on a page, so a tab may switch it. */
    final MutableLiveData<Boolean> pagerIdle = new MutableLiveData<>();
    /**
     * The LiveData now observed, kept so runDeferredTask can drop its observers before observing
     * again.
     */
    private LiveData<Resource<EffectChannelResponse>> channel;
    SearchPanel searchPanel;
    AVDmtTextView customEntry;
    FrameLayout overlay;
    /**
     * Request code that ties the image picker's result back to onActivityResult.
     */
    static final int REQUEST_CUSTOM_IMAGE = 17;
    AVDmtTextView searchEntry;
    SearchInfoStickerPresenter searchPresenter;
    /**
     * Keywords from the search panel. The search presenter binds to this stream when search first
     * opens, and keywords sent before that reach no one.
     */
    final PublishSubject<String> keywords = PublishSubject.create();

    /** The panel's view model, shared by its pages; made over the effect platform on first use. */
    public static InfoStickerViewModel viewModel(FragmentActivity activity) {
        // ViewModelProviders returns the model already in the activity's store when there is one,
        // so these defaults matter only if this call creates it.
        return ViewModelProviders.of(activity, new Factory(activity, "infosticker", "textsticker", "giphy")).get(InfoStickerViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No arguments act like an empty bundle: each panel name takes its default and the three
        // ids are null.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        FragmentActivity activity = requireActivity();
        // Activity-scoped, so pages calling viewModel(activity) afterwards get this same instance.
        viewModel = ViewModelProviders.of(activity, new Factory(activity,
                args.getString(ARG_STICKER_PANEL, "infosticker"),
                args.getString(ARG_EMOJI_PANEL, "textsticker"),
                args.getString(ARG_PROVIDER, "giphy"))).get(InfoStickerViewModel.class);
        // The ids go into the activity-wide holder, where the pages and the panel's events can
        // read them.
        EffectViewModelHolder holder = EffectViewModelHolder.of(activity);
        holder.videoEditContext.creationId = args.getString("creation_id");
        holder.videoEditContext.mShootWay = args.getString("shoot_way");
        holder.videoEditContext.draftId = args.getString("draft_id");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        FrameLayout root = new FrameLayout(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The controller owns the header views; they are made here and handed over field by field
        // before any observer set in onViewCreated can use them.
        categoryController = new StickerCategoryController(new CategoryPresenter());
        StickerCategoryController c = categoryController;
        c.activity = requireActivity();
        c.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        c.eventSource = getArguments() != null && getArguments().getBoolean(ARG_FROM_EDIT_POST_PAGE) ? "edit_post_page" : "video_edit_page";
        // Margins in pixels for 12dp and 8dp, e.g. 36 and 24 at density 3.
        c.edgeMargin = 12 * context.getResources().getDisplayMetrics().density;
        c.gapMargin = 8 * context.getResources().getDisplayMetrics().density;
        LinearLayout header = new LinearLayout(context);
        c.leftPanel = new LinearLayout(context);
        c.titleView = new AVDmtTextView(context);
        c.titleView.setText(R.string.info_sticker_title);
        c.leftPanel.addView(c.titleView);
        c.tabLayout = new TabLayout(context);
        c.rightPanel = new LinearLayout(context);
        c.subtitleView = new AVDmtTextView(context);
        c.rightPanel.addView(c.subtitleView);
        searchEntry = new AVDmtTextView(context);
        searchEntry.setText(R.string.info_sticker_search);
        header.addView(searchEntry);
        customEntry = new AVDmtTextView(context);
        customEntry.setText(R.string.info_sticker_custom);
        customEntry.setOnClickListener(v -> pickCustomImage());
        header.addView(customEntry);
        header.addView(c.leftPanel);
        // Zero width with weight 1 gives the tabs whatever width the other header views leave.
        header.addView(c.tabLayout, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(c.rightPanel);
        column.addView(header);

        // Status line for the loading, error and empty states; onChannel sets its text and its
        // visibility.
        statusView = new AVDmtTextView(context);
        statusView.setOnClickListener(new InfoStickerFragmentClickListener(this));
        column.addView(statusView);
        chosenView = new AVDmtTextView(context);
        column.addView(chosenView);

        viewPager = new ViewPager(context);
        // A generated id gives the pager a view id, which fragment pages in a ViewPager need as
        // their container.
        viewPager.setId(View.generateViewId());
        // The child fragment manager makes the category pages children of this fragment, which is
        // how they find its arguments through getParentFragment.
        pagerAdapter = new InfoStickerPagerAdapter(getChildFragmentManager(), viewPager);
        viewPager.setAdapter(pagerAdapter);
        column.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        // The search panel reports an empty keyword to onKeywordEmpty, which only toasts; other
        // keywords are pushed to keywords for the presenter.
        searchPanel = new SearchPanel(root, new SearchPanel.SearchListener() {
            @Override
            public void onKeywordEmpty() {
                Toast.makeText(context, R.string.info_sticker_search_empty_keyword, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSearch(String keyword) {
                keywords.onNext(keyword);
            }
        });
        searchEntry.setOnClickListener(v -> toggleSearch());

        // Drawn over everything, this frame holds the custom sticker preview opened after an image
        // is picked.
        overlay = new FrameLayout(context);
        overlay.setId(View.generateViewId());
        root.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        root.setOnTouchListener(new InfoStickerTouchListener(this));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = requireActivity();
        EffectViewModelHolder holder = EffectViewModelHolder.of(activity);
        // The header follows four observers: the category list, tab visibility (given to both the
        // tabs and the bottom bar) and whether the pager is idle.
        categories.observe(getViewLifecycleOwner(), new CategoryListObserver(categoryController));
        tabsVisible.observe(getViewLifecycleOwner(), new TabsVisibilityObserver(categoryController));
        tabsVisible.observe(getViewLifecycleOwner(), new BottomBarVisibilityObserver(categoryController));
        pagerIdle.observe(getViewLifecycleOwner(), new SelectionFlagObserver(categoryController));
        // The pager follows the holder's tab index. The check stops a loop: onPageSelected writes
        // the same index back, and by then the pager is already there.
        holder.getSelectedTabIndex().observe(getViewLifecycleOwner(), index -> {
            if (index != null && viewPager.getCurrentItem() != index) {
                viewPager.setCurrentItem(index, true);
            }
        });
        holder.getSelectedEffect().observe(getViewLifecycleOwner(), this::showChosen);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The tab at that position may be missing before tabs are built; the controller is
                // still told, with a null tab.
                TabLayout.TabItem tab = categoryController.tabLayout.getTabAt(position);
                if (tab != null) {
                    categoryController.tabLayout.selectTab(tab, false);
                }
                categoryController.onTabChanged(tab, position);
                categoryController.setSelectedPosition(position);
                holder.getSelectedTabIndex().setValue(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Dragging or settling sets false, so the flag observer treats the pager as busy
                // until it rests again.
                pagerIdle.setValue(state == ViewPager.SCROLL_STATE_IDLE);
            }
        });
        // Fills the chosen line at once, before the observer's first delivery, from any choice the
        // holder already held.
        showChosen(holder.getSelectedEffect().getValue());
        statusView.setText(R.string.info_sticker_loading);
        // The channel loads once the panel's views are in place.
        view.post(new InfoStickerFragmentRunnable(this));
    }

    /** The custom sticker: the user picks an image of their own, which the preview shows (and cuts out). */
    void pickCustomImage() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        startActivityForResult(pick, REQUEST_CUSTOM_IMAGE);
    }

    /**
     * Copies the picked image into the cache, then opens the preview scene over the panel with
     * that file's path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Another request, a cancelled pick or a result without a URI leaves the panel unchanged.
        if (requestCode != REQUEST_CUSTOM_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // One fixed cache path, so each pick overwrites the file the last one left.
        File image = new File(requireContext().getCacheDir(), "custom_sticker/image");
        image.getParentFile().mkdirs();
        try (InputStream in = requireContext().getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(image)) {
            byte[] buffer = new byte[8192];
            // Copies 8 KB at a time until read reports no more bytes; a null stream ends the loop
            // at once with an empty file.
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A failed copy toasts and returns before any custom sticker state is made.
            Toast.makeText(requireContext(), R.string.custom_sticker_image_error, Toast.LENGTH_SHORT).show();
            return;
        }
        viewModel.customSticker = new CustomStickerModel();
        EditPreviewStickerScene scene = new EditPreviewStickerScene();
        Bundle args = new Bundle();
        args.putString(EditPreviewStickerScene.ARG_FILE_PATH, image.getAbsolutePath());
        scene.setArguments(args);
        // commitNow places the preview in the overlay at once, replacing a preview already there.
        getChildFragmentManager().beginTransaction().replace(overlay.getId(), scene).commitNow();
    }

    /** Opens the search over the pages (the tabs step aside), or closes it. */
    void toggleSearch() {
        // Closing restores the entry's label and shows the tabs again; opening does the reverse.
        if (searchPanel.isShowing()) {
            searchPanel.hide();
            searchEntry.setText(R.string.info_sticker_search);
            tabsVisible.setValue(true);
            return;
        }
        // The results fragment and presenter are made on the first open and stay bound to keywords
        // until the view is destroyed.
        if (searchPresenter == null) {
            SearchInfoStickerFragment results = new SearchInfoStickerFragment();
            results.setInputListener(searchPanel.resultScrollListener());
            getChildFragmentManager().beginTransaction().add(searchPanel.resultContainer.getId(), results).commitNow();
            searchPresenter = new SearchInfoStickerPresenter(viewModel.providerManager, results);
            searchPresenter.bind(keywords);
        }
        tabsVisible.setValue(false);
        searchEntry.setText(R.string.info_sticker_search_close);
        searchPanel.show();
    }

    @Override
    public void onDestroyView() {
        // Dropping the presenter lets the next view make a new one, bound to its own results, on
        // its first search.
        if (searchPresenter != null) {
            searchPresenter.unbind();
            searchPresenter = null;
        }
        super.onDestroyView();
    }

    /** Starts (or, after a failure, restarts) loading the panel's channel. */
    void runDeferredTask() {
        // The posted run can come after the view is gone, and there is then no lifecycle to
        // observe with.
        if (getView() == null) {
            return;
        }
        // Removing the old observers first leaves exactly one onChannel subscription, so a retry
        // does not deliver each state twice.
        if (channel != null) {
            channel.removeObservers(getViewLifecycleOwner());
        }
        channel = viewModel.getChannelLiveData();
        channel.observe(getViewLifecycleOwner(), this::onChannel);
    }

    /** The status line was tapped: a failed load is tried again. */
    void handleClick() {
        // A tap while loading, after success or before any load does nothing.
        Resource<EffectChannelResponse> current = channel == null ? null : channel.getValue();
        if (current != null && current.status == Resource.LoadState.ERROR) {
            runDeferredTask();
        }
    }

    private void onChannel(Resource<EffectChannelResponse> resource) {
        if (resource == null) {
            return;
        }
        switch (resource.status) {
            case LOADING:
                statusView.setText(R.string.info_sticker_loading);
                statusView.setVisibility(View.VISIBLE);
                break;
            case ERROR:
                statusView.setText(R.string.info_sticker_load_error);
                statusView.setVisibility(View.VISIBLE);
                break;
            case SUCCESS:
                // A success with no category list, or an empty one, shows the empty text;
                // otherwise the line is hidden.
                List<EffectCategoryResponse> list = resource.data == null ? null : resource.data.getCategoryResponseList();
                if (list == null || list.isEmpty()) {
                    statusView.setText(R.string.info_sticker_empty);
                    statusView.setVisibility(View.VISIBLE);
                } else {
                    statusView.setVisibility(View.GONE);
                }
                EffectViewModelHolder holder = EffectViewModelHolder.of(requireActivity());
                // Each sticker id is mapped to its category's id in the edit context. For example,
                // two stickers of category c add two entries pointing at c. A sticker in several
                // categories keeps the last one.
                if (list != null) {
                    for (EffectCategoryResponse category : list) {
                        if (category.getTotalEffects() == null) {
                            continue;
                        }
                        for (Effect effect : category.getTotalEffects()) {
                            holder.videoEditContext.infoStickerCategoryParams.getInfoStickerCategoryMap().put(effect.getEffectId(), category.getId());
                        }
                    }
                }
                // Tabs and pages are built only while the strip has no tabs, so a later success
                // refreshes the id map but leaves them as they are.
                if (categoryController.tabLayout.getTabCount() == 0) {
                    pagerAdapter.setCategories(list);
                    categories.setValue(list);
                    // The left panel is rebuilt as the title followed by one tab view per
                    // category, each made by the pager adapter.
                    categoryController.leftPanel.removeAllViews();
                    categoryController.leftPanel.addView(categoryController.titleView);
                    for (int i = 0; list != null && i < list.size(); i++) {
                        categoryController.leftPanel.addView(pagerAdapter.getTabView(i, categoryController.leftPanel));
                    }
                    tabsVisible.setValue(true);
                }
                break;
            default:
                break;
        }
    }

    private void showChosen(Effect effect) {
        // A null effect, as before anything is chosen, shows the none-chosen text.
        chosenView.setText(effect == null ? getString(R.string.info_sticker_none_chosen)
                : getString(R.string.info_sticker_chosen, effect.getName()));
    }

    /** Makes the panel's view model over the effect platform's client and the panels named. */
    static final class Factory implements ViewModelProvider.Factory {
        private final Context context;
        private final String stickerPanel;
        private final String emojiPanel;
        private final String provider;

        Factory(Context context, String stickerPanel, String emojiPanel, String provider) {
            // Only the application context is kept, so a model held in the activity's store does
            // not hold on to the activity.
            this.context = context.getApplicationContext();
            this.stickerPanel = stickerPanel;
            this.emojiPanel = emojiPanel;
            this.provider = provider;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // One fetcher lookup per model; both sticker repositories read it through suppliers,
            // as they read the panel names.
            EffectFetcher fetcher = ServiceManager.get().getService(EffectFetcher.class);
            // Whatever class is asked for, an InfoStickerViewModel is built, over an info-sticker
            // repository in the app's "effect" files folder and two sticker repositories.
            return (T) new InfoStickerViewModel(
                    new InfoStickerRepository(new File(context.getFilesDir(), "effect")),
                    new StickerRepositoryFactory(() -> fetcher, () -> stickerPanel, () -> emojiPanel).build(),
                    new com.ss.android.ugc.tools.infosticker.download.StickerRepositoryFactory(context, () -> fetcher, () -> provider).create());
        }
    }
}
