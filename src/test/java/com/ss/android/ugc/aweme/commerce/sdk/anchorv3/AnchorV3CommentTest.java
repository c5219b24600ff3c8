/*
 * Follows the goods page's comment card into the full comment page. The test opens the page,
 * filters by a tag, likes a comment and takes the like back, then closes the page. The activity is
 * started with a promotion, product and author id, and each step waits on the main looper for
 * background answers. Likes are checked both on screen and in the LocalData state for
 * goods/goods.json, which setUp resets first.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3;

import static com.ss.android.ugc.aweme.commerce.sdk.GoodsTestSupport.findText;
import static com.ss.android.ugc.aweme.commerce.sdk.GoodsTestSupport.layout;
import static com.ss.android.ugc.aweme.commerce.sdk.GoodsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.bytedance.ies.ugc.aweme.network.local.LocalData;
import com.google.gson.JsonObject;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.GoodDetailAdapterV3;
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view.AnchorHeaderItem;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class AnchorV3CommentTest {

    @Before
    public void setUp() {
        LocalData.reset();
    }

    /**
     * Counting the head and footer rows, an adapter of 5 items holds 3 comments.
     */
    private static int commentCount(RecyclerView list) {
        return list.getAdapter().getItemCount() - 2; // the head and the footer
    }

    @Test
    public void theCommentCardOpensTheCommentPageWhoseTagsAndLikesWork() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnchorV3Activity.class)
                .putExtra("promotion_id", "3001").putExtra("product_id", "8001").putExtra("author_id", "60001");
        AnchorV3Activity activity = Robolectric.buildActivity(AnchorV3Activity.class, intent).setup().get();
        AnchorV3Fragment page = (AnchorV3Fragment) activity.getSupportFragmentManager().findFragmentById(R.id.anchor_v3_container);
        GoodDetailAdapterV3 adapter = page.getLeftFragment().getAdapter();
        // The header item appears once the goods detail has loaded.
        waitFor(() -> adapter.getItems().stream().anyMatch(item -> item instanceof AnchorHeaderItem));
        RecyclerView detail = activity.findViewById(R.id.recyclerView);
        // Position 3 is scrolled to and laid out so the card's 查看全部 text is bound and shown, since
        // findText only finds shown views.
        detail.scrollToPosition(3);
        layout(activity);
        View root = activity.getWindow().getDecorView();
        findText(root, "查看全部").performClick();

        waitFor(() -> {
            // The list is looked up on each check because it may not exist until the comment page
            // opens.
            RecyclerView list = activity.findViewById(R.id.comment_list);
            return list != null && list.isShown() && commentCount(list) == 3;
        });
        RecyclerView comments = activity.findViewById(R.id.comment_list);
        layout(activity);
        assertNotNull(findText(root, "评价 · 全部"));
        assertNotNull(findText(root, "味道淡淡的很好闻"));

        // Tapping the tag narrows the list from 3 comments to 2, leaving out the one reading 一般般.
        findText(comments, "滋润 2").performClick();
        waitFor(() -> commentCount(comments) == 2);
        layout(activity);
        assertNull(findText(comments, "一般般"));

        // The count is found as the text 4 inside the row holding that comment's text, so it is
        // that comment's own like count.
        TextView likes = findText((View) findText(comments, "很滋润，冬天必备").getParent(), "4");
        likes.performClick();
        // The count changes on screen at once, while the stored state follows later, hence the
        // waits below.
        assertEquals("5", likes.getText().toString());
        // liked is read once and then polled, so the waits pass only if this object itself
        // changes.
        JsonObject liked = LocalData.state("goods/goods.json").getAsJsonObject().getAsJsonArray("comments").get(0).getAsJsonObject();
        waitFor(() -> liked.get("likes").getAsLong() == 5);
        assertTrue(liked.get("liked").getAsBoolean());
        // a second tap takes the like back
        likes.performClick();
        assertEquals("4", likes.getText().toString());
        waitFor(() -> liked.get("likes").getAsLong() == 4);
        assertFalse(liked.get("liked").getAsBoolean());

        // Close hides the comment page container.
        activity.findViewById(R.id.comment_close).performClick();
        waitFor(() -> !activity.findViewById(R.id.anchor_v3_comment_page_container).isShown());
    }
}
