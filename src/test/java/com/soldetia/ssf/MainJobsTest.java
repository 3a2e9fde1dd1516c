/*
 * Drives MainActivity and the screens it opens against the in-process server. It covers the
 * three-page shell, version checks, the home lists, paging, sorting, filtering and search on the
 * product tab, the detail and settings screens, and token renewal. Each test logs in a fresh user
 * first. Most tests wait with await or awaitLoaded, because the app's requests finish off the main
 * thread. Expected counts and values, such as 25 products in pages of 10, are those the server's
 * data yields.
 */
package com.soldetia.ssf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldetia.ssf.common.Constants;
import com.soldetia.ssf.main.activity.MainActivity;
import com.soldetia.ssf.main.activity.ProductDetailActivity;
import com.soldetia.ssf.main.activity.SettingsActivity;
import com.soldetia.ssf.main.bean.GetProdListBean;
import com.soldetia.ssf.mine.activity.HelpOrFeedbackActivity;
import com.soldetia.ssf.utils.SharedPreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Main shell, home tab, product list, filter drawer, detail, settings, token renewal. */
public class MainJobsTest extends AppTestBase {

    private static MainActivity main() {
        // Logging in first means MainActivity finds a stored token; the idle lets its fragments
        // build their views.
        loggedIn();
        MainActivity main = launch(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** A finger pull on the view from one height to another. */
    private static void pull(View v, float x, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        // Down, move and up are 50 ms apart at one x: a toY greater than fromY pulls down to
        // refresh, a smaller one pulls up to load more, and equal values make a plain tap.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, toY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, toY, 0));
    }

    private static List<GetProdListBean.DataBean> rows(ListView list) {
        List<GetProdListBean.DataBean> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are cast to DataBean, so the adapter must hold product rows.
            rows.add((GetProdListBean.DataBean) list.getAdapter().getItem(i));
        }
        return rows;
    }

    private static void awaitLoaded(MainActivity main) {
        final View avi = projects(main).findViewById(R.id.avi);
        // The tests treat avi turning GONE as the end of a list load.
        await(() -> avi.getVisibility() == View.GONE);
    }

    private static View projects(MainActivity main) {
        // Fragment 1 is the product tab; the tests use 0 as home and 2 as mine.
        return main.getSupportFragmentManager().getFragments().get(1).getView();
    }

    @Test
    public void shellTabsFollowThePagerAndBackTwiceExits() {
        MainActivity main = main();
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPage);
        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.rg_bottom);
        // Clicking a tab moves the pager, and moving the pager checks the matching tab, so the two
        // stay in step both ways.
        assertEquals(3, pager.getAdapter().getCount());
        click(main.getWindow().getDecorView(), R.id.rb_mine);
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertEquals(R.id.rb_project, tabs.getCheckedRadioButtonId());
        // The first back only toasts and keeps the screen open; a second back right after it
        // finishes the screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void appVersionSameNewerAndForced() {
        MainActivity main = main();
        awaitLoaded(main);
        assertFalse(main.isFinishing());
        // With the server's version equal to the app's, nothing is toasted and nothing finishes.
        assertEquals(0, ShadowToast.shownToastCount());
        try {
            SERVER.lastVersion = "1.1.0";
            main = launch(MainActivity.class);
            // A newer lastVersion only warns; with forceUpdate the new MainActivity toasts and
            // finishes itself.
            awaitToast("有新版本发布，请更新");
            assertFalse(main.isFinishing());
            SERVER.forceUpdate = true;
            final MainActivity forced = launch(MainActivity.class);
            await(forced::isFinishing);
            assertEquals("版本重大升级，请更新App后使用", ShadowToast.getTextOfLatestToast());
        } finally {
            // SERVER is static, so the defaults are restored even when an assertion fails, and
            // later tests start from them.
            SERVER.lastVersion = "1.0.0";
            SERVER.forceUpdate = false;
        }
    }

    @Test
    public void homeTabListsSwapAndRowsOpenTheirProduct() {
        MainActivity main = main();
        View home = main.getSupportFragmentManager().getFragments().get(0).getView();
        final ListView list = (ListView) home.findViewById(R.id.listView);
        // Once the portal data arrives, the home list holds five rows.
        await(() -> list.getAdapter().getCount() == 5);
        click(home, R.id.tv_hot);
        ListAdapter hot = list.getAdapter();
        click(home, R.id.tv_recommend);
        // Switching lists swaps the adapter, and switching back gives an adapter equal to the
        // saved hot one.
        assertNotEquals(hot, list.getAdapter());
        click(home, R.id.tv_hot);
        assertEquals(hot, list.getAdapter());
        // Position 1 opens the product at index 1 of the portal's hotPrds.
        list.performItemClick(null, 1, 1);
        Intent detail = awaitStarted(main, ProductDetailActivity.class);
        String prdId = api("getPortal", "appToken", SharedPreferenceHelper.getToken()).getAsJsonObject("data")
                .getAsJsonArray("hotPrds").get(1).getAsJsonObject().get("prdId").getAsString();
        assertEquals(prdId, detail.getStringExtra("prdId"));
        // prdSubId is prdId with its first character replaced by S, so P008 gives S008.
        assertEquals("S" + prdId.substring(1), detail.getStringExtra("prdSubId"));
        View avi = home.findViewById(R.id.avi);
        // A downward pull shows avi at once; it turns GONE again when the refresh ends.
        pull(home.findViewById(R.id.smartRefreshLayout), 100, 100, 400);
        assertEquals(View.VISIBLE, avi.getVisibility());
        await(() -> avi.getVisibility() == View.GONE);
        click(home, R.id.btn_change_login);
        awaitStarted(main, SettingsActivity.class);
    }

    /** Pulls up at the bottom after each page, then waits for the end of the list. */
    private static void pageToTheEnd(MainActivity main, ListView list, View refresh, int... counts) {
        // Counts are cumulative. Each page is waited for, the list is scrolled to its last row and
        // given 100 ms to settle, and then an upward pull asks for the next page. After the final
        // count, that extra pull finds nothing, and the end toast must appear.
        for (final int expected : counts) {
            await(() -> list.getAdapter().getCount() == expected);
            awaitLoaded(main);
            list.setSelection(expected - 1);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            pull(refresh, 100, 300, 50);
        }
        awaitToast("已无更多数据");
    }

    @Test
    public void productListPagesToTheEnd() {
        MainActivity main = main();
        ((ViewPager) main.findViewById(R.id.viewPage)).setCurrentItem(1);
        final ListView list = (ListView) projects(main).findViewById(R.id.listView);
        View refresh = projects(main).findViewById(R.id.smartRefreshLayout);
        // 25 products in pages of 10 give 10, then 20, then 25 and the end.
        pageToTheEnd(main, list, refresh, 10, 20, 25);
        assertEquals(25, list.getAdapter().getCount());
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // At the top, a downward pull reloads from the first page, so the list drops back to 10
        // rows.
        pull(refresh, 100, 50, 300);
        awaitLoaded(main);
        assertEquals(10, list.getAdapter().getCount());
        // Clears the earlier end toast, so the next awaitToast needs a new one.
        ShadowToast.reset();
        click(projects(main), R.id.rb_ding);
        // 定期 holds 20: the third page is empty and ends the list
        pageToTheEnd(main, list, refresh, 10, 20, 20);
    }

    @Test
    public void productListSortsFiltersSearchesAndOpensRows() {
        MainActivity main = main();
        View tab = projects(main);
        final ListView list = (ListView) tab.findViewById(R.id.listView);
        awaitLoaded(main);
        // Each click on cb_year flips the order: the first row's rate goes from 4.95 to 2.10 and
        // back. cb_money first puts 1000000 on top, then 1.
        assertEquals("4.95", rows(list).get(0).getIncomeRate());
        click(tab, R.id.cb_year);
        awaitLoaded(main);
        assertEquals("2.10", rows(list).get(0).getIncomeRate());
        click(tab, R.id.cb_year);
        awaitLoaded(main);
        assertEquals("4.95", rows(list).get(0).getIncomeRate());
        click(tab, R.id.cb_money);
        awaitLoaded(main);
        assertEquals("1000000", rows(list).get(0).getFloor());
        click(tab, R.id.cb_money);
        awaitLoaded(main);
        assertEquals("1", rows(list).get(0).getFloor());
        // Each pair is a type radio and the prdType every row must then have; the non-empty check
        // stops the inner loop from passing vacuously.
        for (int[] type : new int[][]{{R.id.rb_ding, 1}, {R.id.rb_huo, 2}}) {
            click(tab, type[0]);
            awaitLoaded(main);
            assertFalse(rows(list).isEmpty());
            for (GetProdListBean.DataBean row : rows(list)) {
                assertEquals(String.valueOf(type[1]), row.getPrdType());
            }
        }
        click(tab, R.id.rb_all);
        awaitLoaded(main);
        // All types again gives a first page of 10. The search runs on IME_ACTION_SEARCH and
        // leaves five rows, each with the term in its name.
        assertEquals(10, rows(list).size());
        EditText search = (EditText) tab.findViewById(R.id.et_search);
        search.setText("招商");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitLoaded(main);
        assertEquals(5, rows(list).size());
        for (GetProdListBean.DataBean row : rows(list)) {
            assertTrue(row.getPrdName().contains("招商"));
        }
        list.performItemClick(null, 2, 2);
        Intent detail = awaitStarted(main, ProductDetailActivity.class);
        // The detail intent carries the clicked row's prdId and bankId.
        assertEquals(rows(list).get(2).getPrdId(), detail.getStringExtra("prdId"));
        assertEquals(rows(list).get(2).getBankId(), detail.getStringExtra("bankId"));
        click(tab, R.id.iv_login);
        awaitStarted(main, SettingsActivity.class);
    }

    @Test
    public void filterDrawerBuildsTheQueryAndATouchLeftOfItClearsIt() {
        MainActivity main = main();
        View tab = projects(main);
        final ListView list = (ListView) tab.findViewById(R.id.listView);
        // The drawer content is the first child of rl_right.
        View drawer = ((RelativeLayout) tab.findViewById(R.id.rl_right)).getChildAt(0);
        final ListView banks = (ListView) drawer.findViewById(R.id.lv_bank);
        await(() -> banks.getAdapter().getCount() == 5);
        awaitLoaded(main);
        EditText bankSearch = (EditText) drawer.findViewById(R.id.et_search);
        bankSearch.setText("招商");
        // The bank search filters the adapter at once with no request, so no await is needed.
        assertEquals(1, banks.getAdapter().getCount());
        bankSearch.setText("");
        assertEquals(5, banks.getAdapter().getCount());
        // A row built by getView is clicked directly: each click toggles the bank's name in
        // it_bank, and the third click leaves the bank selected.
        CheckBox bank = (CheckBox) banks.getAdapter().getView(2, null, banks).findViewById(R.id.cb_bank);
        bank.performClick();
        TextView named = (TextView) drawer.findViewById(R.id.it_bank);
        assertEquals(bank.getText(), named.getText());
        bank.performClick();
        assertEquals("", named.getText().toString());
        bank.performClick();
        ListView other = (ListView) drawer.findViewById(R.id.lv_other);
        // guaranteed, 1-3 months, 10k-50k, on sale: of this bank's five products only P003 has all four
        int[][] options = {{0, 0}, {1, 1}, {2, 1}, {3, 0}};
        // Each pair is a group index in lv_other and the option index inside that group's
        // ll_options.
        for (int[] option : options) {
            View group = other.getAdapter().getView(option[0], null, other);
            ((LinearLayout) group.findViewById(R.id.ll_options)).getChildAt(option[1]).performClick();
        }
        bankSearch.setText("建设");
        click(drawer, R.id.btn_sure);
        awaitLoaded(main);
        // btn_sure sends the built query, and the list shows the one matching row, P003.
        assertEquals(1, rows(list).size());
        assertEquals("P003", rows(list).get(0).getPrdId());
        // btn_clear empties the bank name and unchecks the options; a freshly built group view
        // shows its first option unchecked.
        click(drawer, R.id.btn_clear);
        assertEquals("", named.getText().toString());
        View groupAgain = other.getAdapter().getView(0, null, other);
        assertFalse(((CheckBox) ((LinearLayout) groupAgain.findViewById(R.id.ll_options)).getChildAt(0)).isChecked());
        // The bank is selected again, so the check below shows that the tap also clears it. A
        // zero-length pull at x 100 on dl_layout is a tap left of the drawer, and it reloads the
        // unfiltered first page of 10.
        bank.performClick();
        pull(tab.findViewById(R.id.dl_layout), 100, 20, 20);
        awaitLoaded(main);
        assertEquals(10, rows(list).size());
        assertEquals("", named.getText().toString());
    }

    @Test
    public void productDetailLoadsItsPageWithTheIds() {
        loggedIn();
        // The detail URL carries the token, then bankId, prdId and prdSubId from the intent, and
        // ends with app=1.
        Intent intent = new Intent().putExtra("bankId", "3").putExtra("prdId", "P008").putExtra("prdSubId", "S008");
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        // The URL is read right after setup with no waiting.
        String url = shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(Constants.BASE_URL_WEBVIEW + "productDetail.html?appToken=" + SharedPreferenceHelper.getToken()
                + "&bankId=3&prdId=P008&prdSubId=S008&app=1", url);
    }

    @Test
    public void settingsShowsTheAccountScreen() {
        loggedIn();
        SettingsActivity settings = launch(SettingsActivity.class);
        assertEquals("版本 V1.0.0", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());
        click(settings.getWindow().getDecorView(), R.id.rl_help);
        awaitStarted(settings, HelpOrFeedbackActivity.class);
    }

    @Test
    public void anOldTokenIsRenewedWhenMainStopsAndAFreshOneIsKept() {
        loggedIn();
        // The controller is kept so the same activity can be stopped and restarted.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final String fresh = SharedPreferenceHelper.getToken();
        // A stop soon after login leaves the token unchanged.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(fresh, SharedPreferenceHelper.getToken());
        // A login time two hours back counts as old: the next stop fetches a new token, moves the
        // time forward, and the server accepts the new token.
        long old = System.currentTimeMillis() - 2 * 60 * 60 * 1000L;
        SharedPreferenceHelper.setTime(old);
        controller.restart().resume().pause().stop();
        await(() -> !fresh.equals(SharedPreferenceHelper.getToken()));
        assertTrue(SharedPreferenceHelper.getTime() > old);
        assertTrue(api("getPortal", "appToken", SharedPreferenceHelper.getToken()).get("success").getAsBoolean());
    }
}
