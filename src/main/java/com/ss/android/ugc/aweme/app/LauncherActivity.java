/*
 * Builds a fixed list of screens to open directly, once when the class loads, each with the
 * arguments it should receive, and shows their labels in a list. The static block fills ALL
 * section by section (goods, store, poi, account, effects, tools, social, app). Several entries
 * often share one activity and differ only in a selector key or builder. ENTRIES is a read-only
 * view of ALL. onCreate lists the labels in ENTRIES order, so a clicked row's position indexes
 * straight into ENTRIES. The click starts that entry's activity with its arguments copied into the
 * intent as extras.
 */
package com.ss.android.ugc.aweme.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The launcher: a plain list, one entry per top-level screen that nothing else in the app opens. */
public class LauncherActivity extends AppCompatActivity {

    /** One line of the list: its label, the screen it opens, and that screen's arguments. */
    public static final class Entry {
        /**
         * Shown as the row text exactly as given. Rows follow the order in which entries are added
         * and are not sorted.
         */
        public final String label;
        /**
         * Used as the target of an explicit intent, so the activity has to be declared in the
         * manifest to start.
         */
        public final Class<? extends Activity> screen;
        /**
         * May be null, and then onCreate adds no extras; an empty Bundle ends the same way. The
         * Bundle is kept and used on every click, so changing it later would change every later
         * launch.
         */
        public final Bundle arguments;

        /**
         * Stores its three arguments as given, with no checks, so a null label or screen only
         * shows up when the list is built or clicked.
         */
        public Entry(String label, Class<? extends Activity> screen, Bundle arguments) {
            this.label = label;
            this.screen = screen;
            this.arguments = arguments;
        }
    }

    /**
     * The mutable backing list. Only the static block below adds to it, and each add fixes that
     * entry's position on screen.
     */
    private static final List<Entry> ALL = new ArrayList<>();

    static {
        // a section a part
        // goods
        Bundle goodsDetail = new Bundle();
        // The ids go in as strings, not longs. Bundle.getLong on one of these keys would log a
        // type mismatch and return its default, so the receiving side has to read them with
        // getString.
        goodsDetail.putString("promotion_id", "3001");
        goodsDetail.putString("product_id", "8001");
        goodsDetail.putString("author_id", "60001");
        goodsDetail.putString("enter_from", "launcher");
        goodsDetail.putString("enter_method", "click_launcher");
        // goodsDetail stays referenced by this entry and also seeds three later copies:
        // goodsSheet, preview and skuPopup.
        ALL.add(new Entry("Goods detail", com.ss.android.ugc.aweme.commerce.sdk.anchorv3.AnchorV3Activity.class, goodsDetail));
        // The copy constructor copies the mappings, so the two puts below change only the copy.
        // goodsSheet ends with promotion_id 3003 and product_id 8003 but keeps author_id 60001,
        // enter_from and enter_method, while goodsDetail keeps 3001 and 8001.
        Bundle goodsSheet = new Bundle(goodsDetail);
        goodsSheet.putString("promotion_id", "3003");
        goodsSheet.putString("product_id", "8003");
        // This row has the same five keys as the full-screen row but a different activity. Only
        // the ids and the target class tell the two rows apart.
        ALL.add(new Entry("Goods detail (half screen)",
                com.ss.android.ugc.aweme.commerce.sdk.anchorv3.AnchorV3HalfModelActivity.class, goodsSheet));
        // Six rows open PreviewPiecesActivity, each with its own Bundle whose show key names the
        // piece. The rest of the Bundle depends on the piece: nothing more for collect_tip, up to
        // the whole goods set plus price and url for sku_popup.
        Bundle collectTip = new Bundle();
        collectTip.putString("show", "collect_tip");
        ALL.add(new Entry("Goods detail: collect tip", com.ss.android.ugc.aweme.commerce.sdk.preview.PreviewPiecesActivity.class, collectTip));
        Bundle fullReduction = new Bundle();
        fullReduction.putString("show", "full_reduction");
        fullReduction.putString("url", "https://shop.example/activity/full-reduction/3001");
        ALL.add(new Entry("Goods preview: full reduction", com.ss.android.ugc.aweme.commerce.sdk.preview.PreviewPiecesActivity.class, fullReduction));
        Bundle copyText = new Bundle();
        copyText.putString("show", "copy_text");
        copyText.putString("title", "山茶花护手霜 三支装");
        copyText.putString("content", "商品名已复制，可粘贴到淘宝搜索");
        ALL.add(new Entry("Goods preview: copy the title", com.ss.android.ugc.aweme.commerce.sdk.preview.PreviewPiecesActivity.class, copyText));
        Bundle livePreview = new Bundle();
        livePreview.putString("show", "live_preview");
        livePreview.putString("user_id", "60001");
        livePreview.putString("nickname", "小店主播");
        ALL.add(new Entry("Goods preview: live mini-player (in a live room)", com.ss.android.ugc.aweme.commerce.sdk.preview.PreviewPiecesActivity.class, livePreview));
        // Holds the five goods keys copied from goodsDetail plus show, six in all. goodsDetail
        // itself never gets a show key.
        Bundle preview = new Bundle(goodsDetail);
        preview.putString("show", "preview");
        ALL.add(new Entry("Goods preview", com.ss.android.ugc.aweme.commerce.sdk.preview.PreviewPiecesActivity.class, preview));
        // Ends with eight keys: the five from goodsDetail plus show, price and url. The price goes
        // in as the string 59.9, not as a number.
        Bundle skuPopup = new Bundle(goodsDetail);
        skuPopup.putString("show", "sku_popup");
        skuPopup.putString("price", "59.9");
        skuPopup.putString("url", "https://shop.example/order/3001");
        ALL.add(new Entry("Goods preview: SKU popup", com.ss.android.ugc.aweme.commerce.sdk.preview.PreviewPiecesActivity.class, skuPopup));
        // store
        ALL.add(new Entry("Shop: Lucy", com.bytedance.android.shopping.store.StoreActivity.class,
                com.ss.android.ugc.aweme.commerce.StoreEntries.shop("1001", "sec1001", "Lucy")));
        // Both shop rows pass the same three values. They differ in the target activity and in the
        // builder, shop versus legacyShop, which shapes the Bundle for that page.
        ALL.add(new Entry("Shop (older page): Lucy", com.ss.android.ugc.aweme.commerce.sdk.store.StoreSearchActivity.class,
                com.ss.android.ugc.aweme.commerce.StoreEntries.legacyShop("1001", "sec1001", "Lucy")));
        // The seed page gets a single string id from StoreEntries.seed. Its activity is also
        // registered as a route in the application's start.
        ALL.add(new Entry("Seed page: Summer picks", com.ss.android.ugc.aweme.commerce.sdk.seeding.ui.SeedingLabelActivity.class,
                com.ss.android.ugc.aweme.commerce.StoreEntries.seed("s1")));
        // Many rows open StoreHostActivity, and the Bundle alone decides what it shows. Here that
        // is the name given to StoreEntries.screen; elsewhere a dedicated StoreEntries builder
        // does it.
        ALL.add(new Entry("Favourite goods", com.ss.android.ugc.aweme.commerce.StoreHostActivity.class,
                com.ss.android.ugc.aweme.commerce.StoreEntries.screen("favourite_goods")));
        // Three four-string arrays, one per service row. The first two leave their first string
        // empty and only the third sets public_zone. The second also leaves its last string empty.
        ALL.add(new Entry("Goods services", com.ss.android.ugc.aweme.commerce.StoreHostActivity.class,
                com.ss.android.ugc.aweme.commerce.StoreEntries.serviceIntro(
                        new String[]{"", "7-day returns", "Return unused goods within 7 days of delivery", "https://example.com/returns"},
                        new String[]{"", "Shipped in 48 hours", "The seller ships within 48 hours of payment", ""},
                        new String[]{"public_zone", "Platform rules", "Read the platform rules", "https://example.com/rules"})));
        // The date goes in as one year-month-day string.
        ALL.add(new Entry("Ad form: date of birth", com.ss.android.ugc.aweme.commerce.StoreHostActivity.class,
                com.ss.android.ugc.aweme.commerce.StoreEntries.datePicker("1990-05-17")));
        // An empty Bundle, not null. onCreate then calls putExtras with nothing in it, which
        // launches the same as no arguments. The next row differs only in using the invalidCoupons
        // builder.
        ALL.add(new Entry("Coupon bag", com.ss.android.ugc.aweme.commercialize.coupon.views.CouponListActivity.class, new android.os.Bundle()));
        ALL.add(new Entry("Coupon bag: used and expired", com.ss.android.ugc.aweme.commercialize.coupon.views.CouponListActivity.class,
                com.ss.android.ugc.aweme.commerce.StoreEntries.invalidCoupons()));
        ALL.add(new Entry("Goods pictures", com.ss.android.ugc.aweme.commerce.StoreHostActivity.class,
                com.ss.android.ugc.aweme.commerce.StoreEntries.goodsPictures("Video", "https://static.example/goods/p101.png",
                        "https://static.example/goods/p102.png", "https://static.example/goods/p103.png")));
        ALL.add(new Entry("Shop coupons: Linen summer shirt", com.ss.android.ugc.aweme.commerce.StoreHostActivity.class,
                com.ss.android.ugc.aweme.commerce.StoreEntries.shopCoupons("p101")));
        ALL.add(new Entry("Coupons: not enough to verify", com.ss.android.ugc.aweme.commerce.StoreHostActivity.class,
                com.ss.android.ugc.aweme.commerce.StoreEntries.screen("verify_coupons")));
        ALL.add(new Entry("Settings: e-shop row", com.ss.android.ugc.aweme.commerce.StoreHostActivity.class,
                com.ss.android.ugc.aweme.commerce.StoreEntries.screen("eshop_setting")));
        ALL.add(new Entry("Pay number pad", com.ss.android.ugc.aweme.commerce.StoreHostActivity.class,
                com.ss.android.ugc.aweme.commerce.StoreEntries.screen("pay_keyboard")));
        // The live goods row passes a feature name, two image addresses and a status string,
        // sold_out, in the order the builder declares.
        ALL.add(new Entry("Live room goods: sold out", com.ss.android.ugc.aweme.commerce.StoreHostActivity.class,
                com.ss.android.ugc.aweme.commerce.StoreEntries.liveGoods("feature_webp_animation_view_cart",
                        "https://static.example/live/cart.webp", "https://static.example/goods/p101.png", "sold_out")));
        ALL.add(new Entry("Live room orders (streamer)", com.ss.android.ugc.aweme.commerce.StoreHostActivity.class,
                com.ss.android.ugc.aweme.commerce.StoreEntries.liveOrders("r7001")));
        // The last argument is a JSON object written as a string, with width 720 and height 1280.
        // The room id is a long, unlike the string ids most rows use.
        ALL.add(new Entry("Live ad: floating player", com.ss.android.ugc.aweme.commerce.StoreHostActivity.class,
                com.ss.android.ugc.aweme.commerce.StoreEntries.liveAd(7001L, "Lucy", "{\"width\": 720, \"height\": 1280}")));
        ALL.add(new Entry("Brand loft: summer", com.ss.android.ugc.aweme.commerce.StoreHostActivity.class,
                com.ss.android.ugc.aweme.commerce.StoreEntries.brandLoft("loft-summer")));
        // Three video ids, passed as strings in this order.
        ALL.add(new Entry("Challenge duet videos", com.ss.android.ugc.aweme.commerce.StoreHostActivity.class,
                com.ss.android.ugc.aweme.commerce.StoreEntries.challengeDuet("7001", "7002", "7003")));
        // Mixes three string ids with a long, 1, as the last argument.
        ALL.add(new Entry("Open a product", com.ss.android.ugc.aweme.commerce.StoreHostActivity.class,
                com.ss.android.ugc.aweme.commerce.StoreEntries.openProduct("7003", "1001", "p301", 1L)));
        ALL.add(new Entry("Feed cart card", com.ss.android.ugc.aweme.commerce.StoreHostActivity.class,
                com.ss.android.ugc.aweme.commerce.StoreEntries.feedCartCard("7001")));
        // An activity outside the app's own packages, opened with an empty Bundle.
        ALL.add(new Entry("Pay: real-name authorization", com.android.ttcjpaysdk.authorization.activity.TTCJPayRealNameAuthActivity.class,
                new android.os.Bundle()));
        // poi
        ALL.add(new Entry("Place of my live room (streamer)", com.ss.android.ugc.aweme.poi.live.ui.PoiLiveRoomActivity.class,
                com.ss.android.ugc.aweme.poi.live.ui.PoiLiveRoomActivity.launcherArgs("anchor", "", 7001L)));
        // The three live-room rows share one builder and differ in its first argument (anchor,
        // audience, card). The second argument is empty except for the viewer row, and the third
        // is the room id as a long.
        ALL.add(new Entry("Place of a live room (viewer)", com.ss.android.ugc.aweme.poi.live.ui.PoiLiveRoomActivity.class,
                com.ss.android.ugc.aweme.poi.live.ui.PoiLiveRoomActivity.launcherArgs("audience", "6604", 7002L)));
        ALL.add(new Entry("Floating live player", com.ss.android.ugc.aweme.poi.live.ui.PoiLiveRoomActivity.class,
                com.ss.android.ugc.aweme.poi.live.ui.PoiLiveRoomActivity.launcherArgs("card", "", 7001L)));
        // PoiPanelActivity serves the next sixteen rows. launcherArgs takes a panel string and a
        // place id. Rows that need more data use their own builder: qrCodeArgs, campaignArgs,
        // rateArgs, rateListArgs or publishStripArgs.
        ALL.add(new Entry("Place summary sheet", com.ss.android.ugc.aweme.poi.ui.PoiPanelActivity.class,
                com.ss.android.ugc.aweme.poi.ui.PoiPanelActivity.launcherArgs("small_modal", "6601")));
        ALL.add(new Entry("Videos tab of a place", com.ss.android.ugc.aweme.poi.ui.PoiPanelActivity.class,
                com.ss.android.ugc.aweme.poi.ui.PoiPanelActivity.launcherArgs("tab_feed", "6601")));
        ALL.add(new Entry("Videos of a place (one column)", com.ss.android.ugc.aweme.poi.ui.PoiPanelActivity.class,
                com.ss.android.ugc.aweme.poi.ui.PoiPanelActivity.launcherArgs("flow_feed", "6601")));
        ALL.add(new Entry("Products of a place", com.ss.android.ugc.aweme.poi.ui.PoiPanelActivity.class,
                com.ss.android.ugc.aweme.poi.ui.PoiPanelActivity.launcherArgs("products", "6606")));
        ALL.add(new Entry("Reminder to collect a place", com.ss.android.ugc.aweme.poi.ui.PoiPanelActivity.class,
                com.ss.android.ugc.aweme.poi.ui.PoiPanelActivity.launcherArgs("favourite_reminder", "6602")));
        // qrCodeArgs here and campaignArgs on the next row get the same two values; only the
        // builder differs.
        ALL.add(new Entry("QR code of a place", com.ss.android.ugc.aweme.poi.ui.PoiPanelActivity.class,
                com.ss.android.ugc.aweme.poi.ui.PoiPanelActivity.qrCodeArgs("6601", "qr_6601")));
        ALL.add(new Entry("Campaign page of a place", com.ss.android.ugc.aweme.poi.ui.PoiPanelActivity.class,
                com.ss.android.ugc.aweme.poi.ui.PoiPanelActivity.campaignArgs("6601", "qr_6601")));
        ALL.add(new Entry("Videos of a place (sheet)", com.ss.android.ugc.aweme.poi.ui.PoiPanelActivity.class,
                com.ss.android.ugc.aweme.poi.ui.PoiPanelActivity.launcherArgs("detail_modal", "6601")));
        ALL.add(new Entry("Place questions and answers", com.ss.android.ugc.aweme.poi.ui.PoiPanelActivity.class,
                com.ss.android.ugc.aweme.poi.ui.PoiPanelActivity.launcherArgs("question", "6601")));
        ALL.add(new Entry("Book a room at a place", com.ss.android.ugc.aweme.poi.ui.PoiPanelActivity.class,
                com.ss.android.ugc.aweme.poi.ui.PoiPanelActivity.launcherArgs("rooms", "6603")));
        ALL.add(new Entry("Place card of a video", com.ss.android.ugc.aweme.poi.ui.PoiPanelActivity.class,
                com.ss.android.ugc.aweme.poi.ui.PoiPanelActivity.launcherArgs("large_card", "6603")));
        ALL.add(new Entry("Themes of a place", com.ss.android.ugc.aweme.poi.ui.PoiPanelActivity.class,
                com.ss.android.ugc.aweme.poi.ui.PoiPanelActivity.launcherArgs("themes", "6602")));
        // rateArgs also takes a name, an order id and a product id. Its product id p1 is the one
        // the ratings-list row two rows down passes as well.
        ALL.add(new Entry("Rate a place you ordered at", com.ss.android.ugc.aweme.poi.ui.PoiPanelActivity.class,
                com.ss.android.ugc.aweme.poi.ui.PoiPanelActivity.rateArgs("6603", "梧桐小院民宿", "order_1", "p1")));
        ALL.add(new Entry("Rating video of a place uploaded", com.ss.android.ugc.aweme.poi.ui.PoiPanelActivity.class,
                com.ss.android.ugc.aweme.poi.ui.PoiPanelActivity.launcherArgs("rate_video_uploaded", "6603")));
        ALL.add(new Entry("Ratings of a product of a place", com.ss.android.ugc.aweme.poi.ui.PoiPanelActivity.class,
                com.ss.android.ugc.aweme.poi.ui.PoiPanelActivity.rateListArgs("6603", "p1")));
        // The only argument is a caption text, not a place id.
        ALL.add(new Entry("Places suggested when publishing", com.ss.android.ugc.aweme.poi.ui.PoiPanelActivity.class,
                com.ss.android.ugc.aweme.poi.ui.PoiPanelActivity.publishStripArgs("今天去了故宫博物院")));
        // All four values are strings. The two numeric codes go in as text, leading zeros
        // included.
        ALL.add(new Entry("Hot places of a city (leaderboard)", com.ss.android.ugc.aweme.poi.nearby.ui.JediPoiRankActivity.class,
                com.ss.android.ugc.aweme.poi.nearby.ui.JediPoiRankActivity.launcherArgs("010000", "310000", "上海热门地点榜", "launcher")));
        // The second argument is left empty.
        ALL.add(new Entry("Place rankings (new)", com.ss.android.ugc.aweme.poi.nearby.ui.PoiNewRankActivity.class,
                com.ss.android.ugc.aweme.poi.nearby.ui.PoiNewRankActivity.launcherArgs("310000", "")));
        // Mixes strings, a long and two doubles. The builder's signature fixes which value is
        // which, so their order here has to follow it.
        ALL.add(new Entry("Videos of a street", com.ss.android.ugc.aweme.poi.nearby.ui.PoiStreetFeedActivity.class,
                com.ss.android.ugc.aweme.poi.nearby.ui.PoiStreetFeedActivity.launcherArgs("上海", "s1", "太仓路", 8107L, 121.4740, 31.2198)));
        // account
        ALL.add(new Entry("Log in", com.ss.android.ugc.aweme.account.white.login.DYLoginActivity.class, null));
        {
            // The credential re-verify (VERIFY_CREDENTIAL) that nothing opens: the number, then its code, signs in again.
            Bundle reverify = new Bundle();
            // The page is chosen by an int, the getValue() of the LoginScene constant, not by the
            // enum itself.
            reverify.putInt("current_show_page", com.ss.android.ugc.aweme.account.white.common.LoginScene.VERIFY_INPUT_PHONE.getValue());
            ALL.add(new Entry("Confirm your number", com.ss.android.ugc.aweme.account.white.login.DYLoginActivity.class, reverify));
            // The one-tap login of the account this device trusts (TRUSTED_ENV_LOGIN), which nothing opens.
            Bundle trusted = new Bundle();
            // Uses the same selector key as the Bundle above with another scene, and adds a
            // Parcelable config under trusted_env_config.
            trusted.putInt("current_show_page", com.ss.android.ugc.aweme.account.white.common.LoginScene.TRUSTED_ENV_LOGIN.getValue());
            // putParcelable needs TrustedEnvFragmentConfig to be Parcelable. The nested
            // BaseLoginMethod is built inline with LoginMethodName.PHONE_SMS and a final 0.
            trusted.putParcelable("trusted_env_config", new com.ss.android.ugc.aweme.account.white.trusted.TrustedEnvFragmentConfig(
                    "MS4wLjABAAAA-lin", "Lin Yue", "", "", new com.ss.android.ugc.aweme.account.login.model.BaseLoginMethod(
                    "10001", com.ss.android.ugc.aweme.account.login.model.LoginMethodName.PHONE_SMS, "Lin Yue", "", 0)));
            ALL.add(new Entry("Log in again on this device", com.ss.android.ugc.aweme.account.white.login.DYLoginActivity.class, trusted));
        }
        // Rows with null arguments open with a bare intent, with no extras at all.
        ALL.add(new Entry("Bind a phone number", com.ss.android.ugc.aweme.account.white.bindmobile.DYBindMobileActivity.class, null));
        ALL.add(new Entry("Change phone number", com.ss.android.ugc.aweme.account.white.modifymobile.DYModifyMobileActivity.class, null));
        ALL.add(new Entry("Set a password", com.ss.android.ugc.aweme.account.white.updatepassword.DYUpdatePasswordActivity.class, null));
        ALL.add(new Entry("Switch accounts", com.ss.android.ugc.aweme.account.multiaccounts.MultiAccountsManagerActivity.class, null));
        ALL.add(new Entry("Linked accounts", com.ss.android.ugc.aweme.account.vcd.accmanagement.VcdAccountActivity.class, null));
        ALL.add(new Entry("Account and security", com.ss.android.ugc.aweme.account.ui.AccountManagerActivity.class, null));
        {
            // The account sheets nothing opens: sync authorisation and the third-party login sheet.
            Bundle syncAuth = new Bundle();
            // Both sheets go to AccountPanelActivity under the same EXTRA_PANEL key, each with one
            // of its PANEL_ constants as the value.
            syncAuth.putString(com.ss.android.ugc.aweme.account.AccountPanelActivity.EXTRA_PANEL,
                    com.ss.android.ugc.aweme.account.AccountPanelActivity.PANEL_SYNC_AUTH);
            ALL.add(new Entry("Sync to the partner app", com.ss.android.ugc.aweme.account.AccountPanelActivity.class, syncAuth));
            Bundle thirdParty = new Bundle();
            thirdParty.putString(com.ss.android.ugc.aweme.account.AccountPanelActivity.EXTRA_PANEL,
                    com.ss.android.ugc.aweme.account.AccountPanelActivity.PANEL_THIRD_PARTY_LOGIN);
            ALL.add(new Entry("Other ways to log in", com.ss.android.ugc.aweme.account.AccountPanelActivity.class, thirdParty));
        }
        {
            // The notice a banned account gets: its bans one after another, with the promotion refund.
            Bundle banned = new Bundle();
            // Only a secure user id is passed, under the activity's own key constant.
            banned.putString(com.ss.android.ugc.aweme.login.ui.BannedDialogActivity.EXTRA_SEC_UID, "MS4wLjABAAAA-banned");
            ALL.add(new Entry("Account banned", com.ss.android.ugc.aweme.login.ui.BannedDialogActivity.class, banned));
        }
        {
            // The second step the passport asks of a login from a new device (its challenge).
            Bundle twoStep = new Bundle();
            // The JSON lists five verify_way objects under data.verify_ways, next to a
            // verify_ticket and a profile_key. The two SMS ways carry a masked number, and the
            // face way carries a secure user id.
            twoStep.putString(com.ss.android.ugc.aweme.account.login.twostep.TwoStepAuthActivity.EXTRA_AUTH_DATA,
                    "{\"data\":{\"verify_ticket\":\"2s-lin-new-device\",\"profile_key\":\"profile-lin\",\"verify_ways\":["
                    + "{\"verify_way\":\"mobile_sms_verify\",\"mobile\":\"138******00\"},"
                    + "{\"verify_way\":\"mobile_up_sms_verify\",\"mobile\":\"138******00\"},"
                    + "{\"verify_way\":\"pwd_verify\"},"
                    + "{\"verify_way\":\"face_verify\",\"sec_user_id\":\"MS4wLjABAAAA-lin\"},"
                    + "{\"verify_way\":\"oauth_qq_verify\"}]}}");
            // The second extra is a path string with no host.
            twoStep.putString(com.ss.android.ugc.aweme.account.login.twostep.TwoStepAuthActivity.EXTRA_ENTER_URL, "passport/user/login/");
            ALL.add(new Entry("Two-step verification", com.ss.android.ugc.aweme.account.login.twostep.TwoStepAuthActivity.class, twoStep));
        }
        {
            // The profile edit after sign-up: a photo, then the name.
            Bundle editProfile = new Bundle();
            // The step is a String constant of the activity, not an int.
            editProfile.putString(com.ss.android.ugc.aweme.mobile.EditProfileActivityV3.EXTRA_STEP,
                    com.ss.android.ugc.aweme.mobile.EditProfileActivityV3.STEP_AVATAR);
            ALL.add(new Entry("Edit profile after sign-up", com.ss.android.ugc.aweme.mobile.EditProfileActivityV3.class, editProfile));
        }
        // Two profile rows with no arguments. They differ only in the activity class.
        ALL.add(new Entry("Complete your profile", com.ss.android.ugc.aweme.mobile.EditProfileActivityV2White.class, null));
        ALL.add(new Entry("Complete your profile (classic)", com.ss.android.ugc.aweme.mobile.EditProfileActivityV2.class, null));
        // effects
        ALL.add(new Entry("Stickers", com.ss.android.ugc.aweme.sticker.panel.StickerPanelActivity.class, null));
        {
            Bundle superEntrance = new Bundle();
            // A sticker id as a string selects the super-entrance form of the same panel that the
            // row above opens bare.
            superEntrance.putString(com.ss.android.ugc.aweme.sticker.panel.StickerPanelActivity.EXTRA_STICKER_ID, "1002");
            ALL.add(new Entry("Stickers: super entrance", com.ss.android.ugc.aweme.sticker.panel.StickerPanelActivity.class, superEntrance));
        }
        {
            // The panels whose special stickers show only there: makeup (intensity bar), avatar, AR photo.
            String[][] panels = {{"Stickers: makeup", "makeup"}, {"Stickers: avatar", "mimoji"}, {"Stickers: AR photo", "ar"}};
            // A new Bundle on each pass is required, because each Entry keeps the reference it is
            // given. A single shared Bundle would leave all three rows with panel ar, the last
            // value put. The loop adds makeup, mimoji and ar in that order.
            for (String[] panel : panels) {
                Bundle arguments = new Bundle();
                arguments.putString(com.ss.android.ugc.aweme.sticker.panel.StickerPanelActivity.EXTRA_PANEL, panel[1]);
                ALL.add(new Entry(panel[0], com.ss.android.ugc.aweme.sticker.panel.StickerPanelActivity.class, arguments));
            }
        }
        // ToolsFragmentActivity.arguments builds the Bundle from a fragment class. Six rows reuse
        // this activity, each with a different fragment.
        ALL.add(new Entry("Old prop panel", com.ss.android.ugc.aweme.tools.ToolsFragmentActivity.class,
                com.ss.android.ugc.aweme.tools.ToolsFragmentActivity.arguments(com.ss.android.ugc.aweme.sticker.prop.StickerPropPanel.class)));
        ALL.add(new Entry("Info stickers", com.ss.android.ugc.aweme.tools.ToolsFragmentActivity.class,
                com.ss.android.ugc.aweme.tools.ToolsFragmentActivity.arguments(com.ss.android.ugc.aweme.infoSticker.InfoStickerFragment.class)));
        ALL.add(new Entry("Text sticker", com.ss.android.ugc.aweme.tools.ToolsFragmentActivity.class,
                com.ss.android.ugc.aweme.tools.ToolsFragmentActivity.arguments(com.ss.android.ugc.aweme.editSticker.text.TextStickerFragment.class)));
        ALL.add(new Entry("Call beauty panel", com.soltanor.android.rtc.ui.AVCallActivity.class, null));
        // tools
        ALL.add(new Entry("My stories", com.ss.android.ugc.aweme.tools.ToolsFragmentActivity.class,
                com.ss.android.ugc.aweme.tools.ToolsFragmentActivity.arguments(com.ss.android.ugc.aweme.story.profile.view.VideoWrapperFragment.class)));
        ALL.add(new Entry("Recommend a song", com.ss.android.ugc.aweme.music.ui.MusicRecommendActivity.class, null));
        ALL.add(new Entry("Choose music", com.ss.android.ugc.aweme.choosemusic.activity.ChooseMusicActivity.class, null));
        {
            Bundle sync = new Bundle();
            // The mode goes in as the int 1 under EXTRA_MODE; it is the only extra.
            sync.putInt(com.ss.android.ugc.aweme.tools.PublishSyncActivity.EXTRA_MODE, 1);
            ALL.add(new Entry("Publish: sync to partner app", com.ss.android.ugc.aweme.tools.PublishSyncActivity.class, sync));
            Bundle vote = new Bundle();
            // The vote and option ids go in as longs and the type as the int 0.
            vote.putLong(com.ss.android.ugc.aweme.tools.VoteVotersActivity.EXTRA_VOTE_ID, 7001L);
            vote.putLong(com.ss.android.ugc.aweme.tools.VoteVotersActivity.EXTRA_OPTION_ID, 1L);
            vote.putInt(com.ss.android.ugc.aweme.tools.VoteVotersActivity.EXTRA_TYPE, 0);
            ALL.add(new Entry("Vote sticker: voters", com.ss.android.ugc.aweme.tools.VoteVotersActivity.class, vote));
            ALL.add(new Entry("Story settings", com.ss.android.ugc.aweme.story.shootvideo.setting.StorySettingActivity.class, null));
            ALL.add(new Entry("Caption hashtags", com.ss.android.ugc.aweme.tools.HashTagCaptionActivity.class, null));
            Bundle beauty = new Bundle();
            beauty.putString(com.ss.android.ugc.aweme.tools.BeautyPanelActivity.EXTRA_PANEL, "beautify");
            ALL.add(new Entry("Beauty panel", com.ss.android.ugc.aweme.tools.BeautyPanelActivity.class, beauty));
            ALL.add(new Entry("Live beauty panel", com.ss.android.ugc.aweme.tools.LiveBeautyPanelActivity.class, null));
            Bundle song = new Bundle();
            // The same music id, 6801003, appears again in the picker's id list further down.
            song.putString(com.ss.android.ugc.aweme.music.ui.MusicDetailFragment.ARG_ID, "6801003");
            ALL.add(new Entry("Single song page", com.ss.android.ugc.aweme.tools.MusicDetailActivity.class, song));
            Bundle progress = new Bundle();
            progress.putInt(com.ss.android.ugc.aweme.tools.MusicProgressActivity.EXTRA_PROGRESS, 40);
            ALL.add(new Entry("Music progress dialog", com.ss.android.ugc.aweme.tools.MusicProgressActivity.class, progress));
            ALL.add(new Entry("Caption mentions", com.ss.android.ugc.aweme.tools.ToolsFragmentActivity.class,
                    com.ss.android.ugc.aweme.tools.ToolsFragmentActivity.arguments(com.ss.android.ugc.aweme.tools.MentionCaptionFragment.class)));
            Bundle stickers = new Bundle();
            stickers.putString(com.ss.android.ugc.aweme.tools.InfoStickerPanelActivity.EXTRA_PANEL, "infosticker");
            ALL.add(new Entry("Info sticker panel", com.ss.android.ugc.aweme.tools.InfoStickerPanelActivity.class, stickers));
            ALL.add(new Entry("Live sticker favourites", com.ss.android.ugc.aweme.tools.LiveStickerFavoritesActivity.class, null));
            // Starts from the Bundle that names MusicPickerFragment and adds the picker's own keys
            // to it. One Bundle thus carries both the fragment choice and that fragment's
            // arguments.
            Bundle picker = com.ss.android.ugc.aweme.tools.ToolsFragmentActivity.arguments(
                    com.ss.android.ugc.aweme.tools.music.fetch.MusicPickerFragment.class);
            // Collections.singletonList returns a fixed-size list that is not an ArrayList, while
            // putStringArrayList takes an ArrayList, so the list is copied into a new one.
            picker.putStringArrayList(com.ss.android.ugc.aweme.tools.music.fetch.MusicPickerFragment.ARG_MUSIC_IDS,
                    new java.util.ArrayList<>(java.util.Collections.singletonList("6801003")));
            // The same applies to Arrays.asList, so it is wrapped too. The three frame paths keep
            // their order.
            picker.putStringArrayList(com.ss.android.ugc.aweme.tools.music.fetch.MusicPickerFragment.ARG_FRAMES,
                    new java.util.ArrayList<>(java.util.Arrays.asList("edit/frame_0.jpg", "edit/frame_1.jpg", "edit/frame_2.jpg")));
            // The duration is a long, 40000.
            picker.putLong(com.ss.android.ugc.aweme.tools.music.fetch.MusicPickerFragment.ARG_VIDEO_DURATION, 40000L);
            picker.putString(com.ss.android.ugc.aweme.tools.music.fetch.MusicPickerFragment.ARG_CREATION_ID, "edit-1");
            ALL.add(new Entry("Edit page music picker", com.ss.android.ugc.aweme.tools.ToolsFragmentActivity.class, picker));
            Bundle photoFilters = new Bundle();
            photoFilters.putString(com.ss.android.ugc.aweme.photo.setfilter.EffectPhotoSetFilterActivity.EXTRA_PANEL, "filter");
            ALL.add(new Entry("Photo filters", com.ss.android.ugc.aweme.photo.setfilter.EffectPhotoSetFilterActivity.class, photoFilters));
        }
        // social
        ALL.add(new Entry("Lab", com.ss.android.ugc.aweme.lab.ui.DouLabActivity.class, null));
        {
            // The room code goes in as a four-digit string.
            Bundle room = new Bundle();
            room.putString("room_code", "1234");
            ALL.add(new Entry("Face to face: add friends", com.ss.android.ugc.aweme.face2face.Face2FaceAddFriendActivity.class, room));
        }
        ALL.add(new Entry("Photo moments (MV photo chooser)",
                com.ss.android.ugc.aweme.shortvideo.mvtemplate.choosemedia.MvChoosePhotoActivity.class, null));
        {
            Bundle moment = new Bundle();
            moment.putString("moment_id", "m01");
            moment.putString("enter_from", "launcher");
            ALL.add(new Entry("Moment: Summer evenings", com.ss.android.ugc.aweme.moment.view.MomentDetailActivity.class, moment));
        }
        {
            Bundle hashtag = new Bundle();
            hashtag.putString("cid", "1001");
            hashtag.putString("enter_from", "launcher");
            ALL.add(new Entry("Hashtag: summerdance", com.ss.android.ugc.aweme.challenge.ui.ChallengeDetailActivity.class, hashtag));
            Bundle sheet = new Bundle();
            sheet.putString("cid", "1005");
            sheet.putString("enter_from", "live");
            // The sheet Bundle uses the same two keys as the hashtag Bundle with other values, and
            // adds as_sheet true. The first Bundle has no as_sheet key at all.
            sheet.putBoolean("as_sheet", true);
            ALL.add(new Entry("Hashtag of a live room (bottom sheet)", com.ss.android.ugc.aweme.challenge.ui.ChallengeDetailActivity.class, sheet));
        }
        {
            Bundle music = new Bundle();
            music.putString(com.ss.android.ugc.aweme.discover.SearchMusicActivity.EXTRA_KEYWORD, "rain");
            ALL.add(new Entry("Search results: music (rain)", com.ss.android.ugc.aweme.discover.SearchMusicActivity.class, music));
        }
        {
            // Seven topic buttons are made in the array's order. Only Dance gets true for the
            // third argument, and all seven share a null second argument and one scheme string.
            java.util.List<com.ss.android.ugc.aweme.specialtopic.model.SpecialTopicButtonInfo> buttons = new java.util.ArrayList<>();
            String[] topics = {"Summer songs", "Dance", "Food", "Travel", "Pets", "Sports", "Games"};
            for (String topic : topics) {
                buttons.add(new com.ss.android.ugc.aweme.specialtopic.model.SpecialTopicButtonInfo(topic, null,
                        topic.equals("Dance"), "aweme://music/detail/?id=6801001"));
            }
            Bundle card = new Bundle();
            // putSerializable needs SpecialTopicInfo to be Serializable. The button list travels
            // inside it, next to a null second argument.
            card.putSerializable(com.ss.android.ugc.aweme.specialtopic.SpecialTopicCardActivity.EXTRA_CARD,
                    new com.ss.android.ugc.aweme.specialtopic.model.SpecialTopicInfo(buttons, null));
            ALL.add(new Entry("Special-topic button card", com.ss.android.ugc.aweme.specialtopic.SpecialTopicCardActivity.class, card));
        }
        // The first ranking row has no arguments. The next two differ from it only by
        // ranking_type, live or weekly.
        ALL.add(new Entry("Hot search rankings", com.ss.android.ugc.aweme.hotsearch.RankingListActivity.class, null));
        {
            Bundle live = new Bundle();
            live.putString("ranking_type", "live");
            ALL.add(new Entry("Hot live ranking", com.ss.android.ugc.aweme.hotsearch.RankingListActivity.class, live));
            Bundle weekly = new Bundle();
            weekly.putString("ranking_type", "weekly");
            ALL.add(new Entry("Weekly video ranking", com.ss.android.ugc.aweme.hotsearch.RankingListActivity.class, weekly));
        }
        {
            Bundle group = new Bundle();
            // The conversation id is one colon-separated string.
            group.putString("conversation_id", "0:1:group:g1");
            ALL.add(new Entry("IM group: manager settings", com.ss.android.ugc.aweme.im.sdk.detail.GroupManagerSettingActivity.class, group));
        }
        ALL.add(new Entry("Scan a QR code", com.ss.android.ugc.aweme.qrcode.v2.ScanQRCodeActivityV2.class, null));
        ALL.add(new Entry("IM: group join requests", com.ss.android.ugc.aweme.im.sdk.group.review.EnterGroupReviewActivity.class, null));
        {
            Bundle media = new Bundle();
            // Two video contents, of which the second has a null second field.
            java.util.ArrayList<com.ss.android.ugc.aweme.im.sdk.msgdetail.model.EncryptedVideoContent> videos = new java.util.ArrayList<>();
            videos.add(new com.ss.android.ugc.aweme.im.sdk.msgdetail.model.EncryptedVideoContent("tos_v1", "k-8f21c"));
            videos.add(new com.ss.android.ugc.aweme.im.sdk.msgdetail.model.EncryptedVideoContent("tos_v2", null));
            // The ArrayList goes in with putSerializable, so its elements have to be Serializable
            // when the Bundle is written into the intent.
            media.putSerializable("videos", videos);
            ALL.add(new Entry("IM chat media: videos", com.ss.android.ugc.aweme.im.sdk.msgdetail.MediaBrowserActivity.class, media));
        }
        {
            Bundle online = new Bundle();
            online.putString("enter_method", "click_notice");
            // online_dot is the int 1, next to a string enter_method.
            online.putInt("online_dot", 1);
            ALL.add(new Entry("IM: friends online (sheet)", com.ss.android.ugc.aweme.im.sdk.relations.OnlineUserListActivity.class, online));
        }
        {
            Bundle camera = new Bundle();
            camera.putString("effect_id", "1001");
            camera.putString("effect_name", "Cat ears");
            camera.putString("live_title", "Evening chat");
            ALL.add(new Entry("Camera page: go live (broadcast panel)", com.ss.android.ugc.aweme.live.LiveBroadcastCameraActivity.class, camera));
        }
        {
            Bundle item = new Bundle();
            item.putString("aweme_id", "7001");
            item.putString("desc", "Sunset moves on the pier");
            item.putString("author_id", "501");
            item.putString("enter_from", "homepage_familiar");
            ALL.add(new Entry("Familiar feed comment bar", com.ss.android.ugc.aweme.familiar.FamiliarFeedItemActivity.class, item));
            // barrage copies the four item keys and adds barrage true, so the two familiar-feed
            // rows differ only by that flag.
            Bundle barrage = new Bundle(item);
            barrage.putBoolean("barrage", true);
            ALL.add(new Entry("Familiar feed barrage bar", com.ss.android.ugc.aweme.familiar.FamiliarFeedItemActivity.class, barrage));
        }
        // app
        ALL.add(new Entry("Event log (debug)", LogListActivity.class, null));
        ALL.add(new Entry("Choose a nearby city", com.ss.android.ugc.aweme.feed.ui.SelectNearbyActivity.class, null));
        ALL.add(new Entry("Experiments panel (debug)", com.ss.android.ugc.aweme.property.vesdkpanel.ExperimentPanelActivity.class, null));
        Bundle share = new Bundle();
        share.putString(com.ss.android.ugc.aweme.share.texttoken.TextTokenShareActivity.EXTRA_URL, "https://www.example.com/share/video/6801001/");
        share.putString(com.ss.android.ugc.aweme.share.texttoken.TextTokenShareActivity.EXTRA_TEXT, "$user$ shared a video: open the app to see it $token$");
        share.putString(com.ss.android.ugc.aweme.share.texttoken.TextTokenShareActivity.EXTRA_TARGET_APP, "WeChat");
        ALL.add(new Entry("Share a video by password", com.ss.android.ugc.aweme.share.texttoken.TextTokenShareActivity.class, share));
        Bundle play = new Bundle();
        play.putString(com.ss.android.ugc.aweme.feed.ui.VideoPlayActivity.EXTRA_VIDEO_URL, "https://media.example/video/6801001.mp4");
        play.putString(com.ss.android.ugc.aweme.feed.ui.VideoPlayActivity.EXTRA_PRIMARY_TEXT, "Shoot the same");
        play.putString(com.ss.android.ugc.aweme.feed.ui.VideoPlayActivity.EXTRA_SECONDARY_TEXT, "Not now");
        ALL.add(new Entry("Play a video", com.ss.android.ugc.aweme.feed.ui.VideoPlayActivity.class, play));
        // verify is filled here but added only further down, after Edit profile. List order
        // follows the add calls, not where a Bundle is built.
        Bundle verify = new Bundle();
        verify.putString(com.ss.android.ugc.aweme.profile.ui.ProfileEditEnterpriseVerifyInfoActivity.EXTRA_VERIFY_TEXT, "Example Studio");
        verify.putStringArrayList(com.ss.android.ugc.aweme.profile.ui.ProfileEditEnterpriseVerifyInfoActivity.EXTRA_SUPPLEMENTS,
                new ArrayList<>(java.util.Arrays.asList("Example Shop", "Example Games")));
        ALL.add(new Entry("Share panel", com.ss.android.ugc.aweme.share.ShareDialogActivity.class, null));
        ALL.add(new Entry("Pick a year", com.ss.android.ugc.aweme.feed.ui.YearPickerActivity.class, null));
        ALL.add(new Entry("Delete a video", com.ss.android.ugc.aweme.feed.ui.DeleteDialogActivity.class, null));
        // Three Aweme objects are built from rows of four strings: aid, description, place id and
        // place name.
        ArrayList<com.ss.android.ugc.aweme.feed.model.Aweme> placeVideos = new ArrayList<>();
        String[][] videos = {{"7001", "Morning at the lake", "6601", "West Lake"}, {"7002", "Noodles downtown", "6602", "Noodle House"},
                {"7003", "At home", null, null}};
        for (String[] video : videos) {
            com.ss.android.ugc.aweme.feed.model.Aweme aweme = new com.ss.android.ugc.aweme.feed.model.Aweme();
            aweme.setAid(video[0]);
            aweme.setDesc(video[1]);
            // A row with a null place id gets no PoiStruct. So 7001 gets place 6601, 7002 gets
            // 6602 and 7003 none, which gives the page one video without a place.
            if (video[2] != null) {
                com.ss.android.ugc.aweme.poi.model.PoiStruct poi = new com.ss.android.ugc.aweme.poi.model.PoiStruct();
                poi.setPoiId(video[2]);
                poi.setPoiName(video[3]);
                aweme.setPoiStruct(poi);
            }
            placeVideos.add(aweme);
        }
        Bundle placeFeed = new Bundle();
        // The ArrayList of Aweme goes in with putSerializable, so Aweme has to be Serializable.
        placeFeed.putSerializable(com.ss.android.ugc.aweme.detail.panel.DetailPoiPanelActivity.EXTRA_AWEMES, placeVideos);
        ALL.add(new Entry("Videos at places", com.ss.android.ugc.aweme.detail.panel.DetailPoiPanelActivity.class, placeFeed));
        // Only the aid and the author uid are set on this Aweme.
        com.ss.android.ugc.aweme.feed.model.Aweme story = new com.ss.android.ugc.aweme.feed.model.Aweme();
        story.setAid("7101");
        story.setAuthorUid("5002");
        Bundle storyArgs = new Bundle();
        storyArgs.putSerializable(com.ss.android.ugc.aweme.feed.ui.StoryTagActivity.EXTRA_AWEME, story);
        ALL.add(new Entry("A friend's story label", com.ss.android.ugc.aweme.feed.ui.StoryTagActivity.class, storyArgs));
        com.ss.android.ugc.aweme.feed.model.Aweme episode = new com.ss.android.ugc.aweme.feed.model.Aweme();
        episode.setAid("8002");
        episode.setDesc("Leaving the city");
        Bundle mix = new Bundle();
        // One Bundle mixes keys from MixVideoPlayDetailPageFragment with EXTRA_AWEME from
        // MixVideoPlayActivity. The episode Aweme has only its aid and description set.
        mix.putString(com.ss.android.ugc.aweme.mix.videodetail.MixVideoPlayDetailPageFragment.ARG_MIX_ID, "9001");
        mix.putString(com.ss.android.ugc.aweme.mix.videodetail.MixVideoPlayDetailPageFragment.ARG_MIX_NAME, "Trip to the coast");
        mix.putSerializable(com.ss.android.ugc.aweme.mix.videodetail.MixVideoPlayActivity.EXTRA_AWEME, episode);
        ALL.add(new Entry("Play a compilation's video", com.ss.android.ugc.aweme.mix.videodetail.MixVideoPlayActivity.class, mix));
        // Same compilation id and name as the row above, but under MixDetailFragment's own key
        // constants.
        Bundle mixDetail = new Bundle();
        mixDetail.putString(com.ss.android.ugc.aweme.mix.MixDetailFragment.ARG_MIX_ID, "9001");
        mixDetail.putString(com.ss.android.ugc.aweme.mix.MixDetailFragment.ARG_MIX_NAME, "Trip to the coast");
        ALL.add(new Entry("Compilation: Trip to the coast", com.ss.android.ugc.aweme.mix.MixDetailActivity.class, mixDetail));
        // The two-column list reuses the play row's fragment keys, with the same values.
        Bundle playList = new Bundle();
        playList.putString(com.ss.android.ugc.aweme.mix.videodetail.MixVideoPlayDetailPageFragment.ARG_MIX_ID, "9001");
        playList.putString(com.ss.android.ugc.aweme.mix.videodetail.MixVideoPlayDetailPageFragment.ARG_MIX_NAME, "Trip to the coast");
        ALL.add(new Entry("Play list in two columns: Trip to the coast", com.ss.android.ugc.aweme.playlist.BiColPlayListActivity.class, playList));
        Bundle series = new Bundle();
        // The album id is a string, the only extra.
        series.putString(com.ss.android.ugc.aweme.longvideov3.LongVideoActivityV3.EXTRA_ALBUM_ID, "6901");
        ALL.add(new Entry("Series: Harbour Town", com.ss.android.ugc.aweme.longvideov3.LongVideoActivityV3.class, series));
        ALL.add(new Entry("Long video (older page)", com.ss.android.ugc.aweme.longvideonew.LongVideoActivity.class, null));
        ALL.add(new Entry("Edit profile", com.ss.android.ugc.aweme.profile.ui.ProfileEditActivity.class, null));
        // This is the verify Bundle from above, holding a verify text and a two-item string list.
        ALL.add(new Entry("Edit enterprise verification", com.ss.android.ugc.aweme.profile.ui.ProfileEditEnterpriseVerifyInfoActivity.class, verify));
        com.ss.android.ugc.aweme.feed.model.Aweme lakeVideo = new com.ss.android.ugc.aweme.feed.model.Aweme();
        lakeVideo.setAid("7201");
        lakeVideo.setDesc("Sunset over the lake");
        Bundle hotComments = new Bundle();
        // lakeVideo's aid, 7201, is also the aweme id that the invite row below passes.
        hotComments.putSerializable(com.ss.android.ugc.aweme.comment.feedhot.FeedHotCommentActivity.EXTRA_AWEME, lakeVideo);
        ALL.add(new Entry("A video's top comments", com.ss.android.ugc.aweme.comment.feedhot.FeedHotCommentActivity.class, hotComments));
        Bundle invite = new Bundle();
        invite.putString(com.ss.android.ugc.aweme.share.invitefriends.InviteFriendsActivity.EXTRA_AWEME_ID, "7201");
        invite.putString(com.ss.android.ugc.aweme.share.invitefriends.InviteFriendsActivity.EXTRA_POSTED_FROM, "story");
        ALL.add(new Entry("Invite friends to a video", com.ss.android.ugc.aweme.share.invitefriends.InviteFriendsActivity.class, invite));
    }

    /**
     * Static initialisers run in textual order, so ALL exists before the block fills it, and
     * ENTRIES wraps it afterwards. ENTRIES is a read-only view of ALL, not a copy, and calling add
     * on it throws UnsupportedOperationException.
     */
    public static final List<Entry> ENTRIES = Collections.unmodifiableList(ALL);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Labels are taken in ENTRIES order, which ties each list position to the entry at that
        // index.
        List<String> labels = new ArrayList<>();
        for (Entry entry : ENTRIES) {
            labels.add(entry.label);
        }
        // The list is built in code, with no layout file.
        ListView list = new ListView(this);
        // simple_list_item_1 shows one line of text per label.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // position comes from the adapter built on labels, so it is always a valid index into
            // ENTRIES.
            Entry entry = ENTRIES.get(position);
            // An explicit intent naming the entry's class. Its arguments, if any, go along as
            // extras.
            Intent intent = new Intent(this, entry.screen);
            // Null arguments skip putExtras. Otherwise putExtras copies the Bundle's mappings into
            // the intent's own extras.
            if (entry.arguments != null) {
                intent.putExtras(entry.arguments);
            }
            startActivity(intent);
        });
        // The ListView is the whole content view.
        setContentView(list);
    }
}
