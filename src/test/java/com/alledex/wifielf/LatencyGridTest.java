/*
 * Walks the Speed tab's three reward cells, each of which opens the latency grid after its reward
 * ad, and checks each grid's title, domain count, and first and last domain. On the last grid
 * (live) it then taps two cells, one of them pointed at a name that never resolves, waits for both
 * measurements, and checks the delay texts, including a count set by hand. layout, loading and
 * delay read the RecyclerView's bound children, so after any data change the list is laid out
 * again before it is read.
 */
package com.alledex.wifielf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alledex.wifielf.ui.activities.*;
import com.alledex.wifielf.ui.fragments.SpeedFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.List;

import app.model.Attribute;

import static com.alledex.wifielf.FirstRun.*;
import static org.junit.Assert.*;

/** The latency grid, opened from the Speed tab's three reward cells after their reward ad. */
@RunWith(RobolectricTestRunner.class)
public class LatencyGridTest {
    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void eachTypeListsItsDomainsAndATappedCellShowsItsDelayOrItsFailure() throws Exception {
        server = startServer();
        MainActivity main = startMain();
        main.viewBinding.tabSpeed.performClick();
        idle(600);
        var sb = fragment(main, SpeedFragment.class).binding;
        // The cells are ordered by type, so cells[type] lines up with grids.get(type).
        View[] cells = {sb.secondRewardLayout, sb.firstRewardLayout, sb.thirdRewardLayout}; // types 0 info, 1 game, 2 live
        // Each expected entry holds the title, the item count, and the first and last description;
        // type 0, for example, expects 23 items.
        List<List<Object>> grids = List.of(List.of(main.getString(R.string.info_test), 23, "wap.uc.cn", "nandu.com"),
                List.of(main.getString(R.string.game_test), 13, "pao.uu.cc", "cfm.qq.com"),
                List.of(main.getString(R.string.live_test), 12, "douyin.com", "www.inke.cn"));
        TestSpeedActivity grid = null;
        for (int type = 0; type < 3; type++) {
            cells[type].performClick();
            idle(600); // the reward ad
            // Each pass builds a fresh grid from the intent just started; after the loop, grid
            // holds the live one.
            grid = Robolectric.buildActivity(TestSpeedActivity.class, nextStarted(true)).setup().get();
            List<Attribute> items = grid.getAdapter().getItems();
            assertEquals(grids.get(type), List.of(((TextView) grid.findViewById(R.id.app_header_title)).getText().toString(),
                    items.size(), items.get(0).description, items.get(items.size() - 1).description));
        }
        // The live grid: the first cell's domain resolves to this machine; the second is pointed at a name that doesn't resolve.
        List<Attribute> items = grid.getAdapter().getItems();
        // The test relies on getItems returning the adapter's own list: item 1 keeps its code and
        // label but gets a host that cannot resolve.
        items.set(1, new Attribute(items.get(1).code, items.get(1).label, "no-such-host.invalid"));
        RecyclerView list = grid.viewBinding.recyclerView;
        layout(list);
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        // The list is laid out again so that the two tapped cells are rebound showing their
        // spinners.
        layout(list);
        assertEquals(List.of(View.VISIBLE, View.VISIBLE), List.of(loading(list, 0), loading(list, 1)));
        // A count of -1 means not yet measured; both cells must leave -1 before pumpUntil gives
        // up.
        assertTrue(pumpUntil(() -> items.get(0).count != -1 && items.get(1).count != -1));
        layout(list);
        // The failed host shows the fixed 80+ms text instead of a number.
        assertEquals(List.of(View.GONE, View.GONE, "80+ms"), List.of(loading(list, 0), loading(list, 1), delay(list, 1)));
        // The delay in whole ms; loopback answers in under 1 ms, which shows as "--ms".
        assertTrue(delay(list, 0).matches("--ms|[1-7]?\\dms"));
        // Setting count directly and notifying just that item checks the plain format: 37 shows as
        // 37ms.
        items.get(2).count = 37;
        grid.getAdapter().notifyItemChanged(2);
        layout(list);
        assertEquals("37ms", delay(list, 2));
    }

    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        // A fixed 360 by 1000 box is enough for the first cells to be bound as children.
        list.layout(0, 0, 360, 1000);
    }

    private static int loading(RecyclerView list, int cell) {
        return list.getChildAt(cell).findViewById(R.id.animationLoading).getVisibility();
    }

    private static String delay(RecyclerView list, int cell) {
        return ((TextView) list.getChildAt(cell).findViewById(R.id.delayText)).getText().toString();
    }
}
