/*
 * Opens the rankings page from the Selected channel's 排行 icon and checks each tab's list against
 * the server's books sorted by the same field. The first tab is compared by love count, then the
 * score tab; a page holds ten rows and one pull-up loads the rest. After that, the full list must
 * equal every book ordered by score.
 */
package com.lanlevio.readbook.store;

import static com.lanlevio.readbook.AppTestSupport.find;
import static com.lanlevio.readbook.AppTestSupport.fragment;
import static com.lanlevio.readbook.AppTestSupport.shows;
import static com.lanlevio.readbook.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.lanlevio.readbook.AppTestSupport;
import com.lanlevio.readbook.R;
import com.lanlevio.readbook.ui.activity.MainActivity;
import com.lanlevio.readbook.ui.activity.SecondCategoryActivity;
import com.lanlevio.readbook.ui.fragment.ChoicenessFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Comparator;
import java.util.List;

import stubserver.Store;

/** The rankings the Selected channel's "排行" icon opens: the books in the server's order, tab by tab, page by page. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    @Test
    public void theRankingsListTheBooksAsTheServerRanksThemAndPageOn() {
        MainActivity main = StoreSteps.openStore();
        RecyclerView channel = StoreSteps.list(fragment(main, ChoicenessFragment.class).getView());
        AppTestSupport.waitFor("the icons", () -> shows(channel, "排行"));
        // The icon is tapped through the label's parent, the whole icon item.
        tap((android.view.View) find(channel, "排行").getParent());
        SecondCategoryActivity second = AppTestSupport.next(main);
        RecyclerView rankings = second.findViewById(R.id.rcv_rankings);
        // The first tab's ranking loads without a tap.
        AppTestSupport.waitFor("the first ranking", () -> rankings.getAdapter().getItemCount() > 0);

        // 人气榜 (the first tab): by love, ten a page
        List<String> byLove = StoreSteps.names(b -> true, Comparator.comparingInt((Store.Book b) -> b.loveNum).reversed());
        // The first page is the top ten by loveNum.
        assertEquals(byLove.subList(0, 10), StoreSteps.rows(rankings, R.id.tv_book_name));

        RecyclerView tabs = second.findViewById(R.id.rcv_ranking_name);
        tap(find(tabs, "评分榜"));
        List<String> byScore = StoreSteps.names(b -> true, Comparator.comparingDouble((Store.Book b) -> b.score).reversed());
        // The row count alone cannot tell the two rankings apart, so the wait checks that the top
        // row is the highest-scored book.
        AppTestSupport.waitFor("the score ranking", () -> byScore.get(0).equals(StoreSteps.rows(rankings, R.id.tv_book_name).get(0)));
        assertEquals(byScore.subList(0, 10), StoreSteps.rows(rankings, R.id.tv_book_name));

        StoreSteps.pullUp((SmartRefreshLayout) second.findViewById(R.id.refreshLayout));
        // Page two brings the rest, so the count must reach the number of all books.
        AppTestSupport.waitFor("page two", () -> rankings.getAdapter().getItemCount() == byScore.size());
        assertEquals(byScore, StoreSteps.rows(rankings, R.id.tv_book_name));
    }
}
