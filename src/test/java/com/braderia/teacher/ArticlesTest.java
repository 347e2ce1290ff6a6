/*
 * Robolectric tests, with ads turned off, that check the article lists on the home screen, the
 * exam-info tab and the knowledge list. Each test clicks an item and reads the next started
 * intent. It then builds ArticleDetailActivity2 from that intent and inspects the data last given
 * to its web view through loadDataWithBaseURL. Two helpers find a view inside one of
 * MainActivity's fragments and read a TextView's text.
 */
package com.braderia.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.braderia.teacher.activty.ArticleDetailActivity2;
import com.braderia.teacher.activty.MoreActivity2;
import com.braderia.teacher.ad.AdConfig;
import com.braderia.teacher.adapter.Main4Adapter;
import com.braderia.teacher.entity.HomeModel;
import com.braderia.teacher.fragment.Main1Fragment;
import com.braderia.teacher.fragment.Main4Fragment;
import com.braderia.teacher.util.SQLdm;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Home articles, exam info (Main4Fragment) and the 考点 lists (MoreActivity2) open ArticleDetailActivity2. */
@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {

    @Before
    public void setUp() {
        // The flag is static and is set before any activity is built, so it stays set across
        // tests.
        AdConfig.adDisable = true;
    }

    @Test
    public void homeArticleShowsItsCleanedHtml() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = view(main, Main1Fragment.class, R.id.list);
        TestSupport.idle();
        HomeModel first = HomeModel.getHome().get(0);
        // The home list must show exactly 10 rows, the first matching HomeModel.getHome()'s first
        // entry.
        assertEquals(10, list.getAdapter().getItemCount());
        View item = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(first.title, text(item, R.id.title));
        assertEquals(first.describe, text(item, R.id.describe));
        item.performClick();

        // Home articles open with type 1. The HTML must keep the link text but lose every href,
        // keep the body through 第三步是认定 and drop the 注： note.
        String html = article(main, 1);
        assertTrue(html.contains("中小学教师资格考试网</a>"));
        assertFalse(html.contains("href"));
        assertTrue(html.contains("第三步是认定"));
        assertFalse(html.contains("注："));
    }

    @Test
    public void examInfoShowsAtMostSixNewsItems() throws Exception {
        // Reads the real rows from the database that SQLdm copied, requiring at least 3.
        List<HomeModel> news = SQLdm.queryTab4List("考点资讯");
        assertTrue(news.size() >= 3);
        // Flags 0 opens the same file for reading and writing. SQLdm copies the asset only when
        // the file is missing, so rows inserted here are what the screen later reads.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(App.getContext().getDatabasePath("kaodian.db").getPath(), null, 0);
        // Pads the table to 8 news rows so there are more than six; with 3 real rows, 5 are
        // inserted.
        for (int i = news.size(); i < 8; i++) {
            ContentValues row = new ContentValues();
            row.put("title", "资讯" + i);
            row.put("content", "<p>资讯" + i + "</p>");
            row.put("type", "考点资讯");
            db.insert("data", null, row);
        }
        db.close();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = view(main, Main4Fragment.class, R.id.list1);
        TestSupport.idle();
        List<HomeModel> shown = ((Main4Adapter) grid.getAdapter()).getData();
        // Exactly six are shown even though at least eight exist. The real rows come first, in
        // their database order.
        assertEquals(6, shown.size());
        for (int i = 0; i < news.size(); i++) assertEquals(news.get(i).title, shown.get(i).title);
        assertEquals(news.get(0).title, text(grid.findViewHolderForAdapterPosition(0).itemView, R.id.title));
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailActivity2.class.getName(), intent.getComponent().getClassName());
        // Exam info opens with type 2, and the row travels in the "model" extra.
        assertEquals(2, intent.getIntExtra("type", 0));
        assertEquals(news.get(0).content, ((HomeModel) intent.getSerializableExtra("model")).content);
    }

    @Test
    public void knowledgeListOpensAnArticleWithHttpImages() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        view(main, Main4Fragment.class, R.id.zhishi).performClick();
        TestSupport.idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MoreActivity2.class.getName(), intent.getComponent().getClassName());
        // MoreActivity2 is built from the intent that the zhishi button started.
        MoreActivity2 more = Robolectric.buildActivity(MoreActivity2.class, intent).setup().get();
        TestSupport.idle();
        List<HomeModel> rows = SQLdm.queryTab4List("考点知识");
        assertTrue(rows.size() >= 3);
        RecyclerView list = more.findViewById(R.id.list);
        // This list shows every row, with no six-item cap.
        assertEquals(rows.size(), list.getAdapter().getItemCount());
        assertEquals(rows.get(1).title, text(list.findViewHolderForAdapterPosition(1).itemView, R.id.title));
        assertTrue(rows.get(1).content.contains("src=\"//"));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        String html = article(more, 2);
        assertTrue(html.contains("src=\"http://"));
        assertFalse(html.contains("src=\"//"));
        // an image already on https keeps its address
        ArticleDetailActivity2.showDetail(more, new HomeModel(null, "https", null, "<img src=\"https://a.cn/1.png\">"), 2);
        assertTrue(article(more, 2).contains("src=\"https://a.cn/1.png\""));
    }

    /** Opens the article page the activity started and returns the HTML its web view got. */
    private static String article(Activity from, int type) throws Exception {
        TestSupport.idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ArticleDetailActivity2.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getIntExtra("type", 0));
        ArticleDetailActivity2 detail = Robolectric.buildActivity(ArticleDetailActivity2.class, intent).setup().get();
        WebView web = detail.findViewById(R.id.webView);
        TestSupport.waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Returns a view from the first fragment of the given class. If there is none, it throws an
     * AssertionError naming the class, which fails the test.
     */
    private static <T extends View> T view(MainActivity main, Class<? extends Fragment> type, int id) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.requireView().findViewById(id);
        }
        throw new AssertionError(type.getName());
    }

    /**
     * The id must belong to a TextView, or the cast throws.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
