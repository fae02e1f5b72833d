/*
 * Tests Amir_RecyclerView, Amir_RVAdapter and Amir_RVUtils both on main's own lists and on lists
 * built here. module starts main and makes a BA whose subs are the static Subs methods, so every
 * event the library raises under the prefix ev, in any case, runs one of them. Those methods read
 * the static count and answer fields that the test sets, and append to log, which the tests
 * compare. view and adapter build a list view and attach a plain or looping adapter. Because the
 * fields are static, module resets them before each test.
 */
package com.sylavio.freerv;

import static org.junit.Assert.*;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.*;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account.*;

/** The freerv library as main uses it; other calls raise events to a test-only module. */
public class FreervTest extends AppTest {
    /**
     * Integer.MAX_VALUE / 2 is 1073741823, the middle of a loop adapter's Integer.MAX_VALUE
     * positions. Loop positions below are written as offsets from it.
     */
    static final int S = Integer.MAX_VALUE / 2; // where a full loop's range starts
    /**
     * What the Subs handlers return: count for the item count, answer for ids, flings and observer
     * events. module resets both before each test.
     */
    static Object count, answer;
    /**
     * Each raised event appends one line of its name and arguments joined by spaces, for example
     * "touch 1 0 5.0 6.0".
     */
    static final List<String> log = new ArrayList<>();

    static void add(Object... a) {
        log.add(java.util.Arrays.stream(a).map(String::valueOf).collect(java.util.stream.Collectors.joining(" ")));
    }

    /**
     * The handlers are static, and the BA invokes a static sub with a null target, so no Subs
     * instance is needed. loadHtSubs keys them by lower-cased name, which is why the prefixes Ev,
     * EV and ev used below all reach them.
     */
    public static class Subs {
        public static Object _ev_getitemcount() { return count; }
        /**
         * Alternating view types 0 and 1 make each of the first two bound items create its own
         * holder.
         */
        public static int _ev_getitemviewtype(int pos) { return pos % 2; }
        /**
         * Returns a Long, so any non-null answer gives the id pos * 10, for example 30 for
         * position 3.
         */
        public static Object _ev_getitemid(int pos) { return answer == null ? null : pos * 10L; }
        public static void _ev_oncreateviewholder(PanelWrapper p, int type) { add("create", type); }
        public static void _ev_onbindviewholder(PanelWrapper p, int pos) { add("bind", pos); }
        /**
         * Logs the bound position relative to S, so a full loop's first bound item shows as 0.
         */
        public static void _ev_getloopposition(PanelWrapper p, int pos, int real) { add("loop", (pos - S), real); }
        public static void _ev_onitemclick(PanelWrapper p, int pos) { add("click", pos); }
        public static void _ev_onitemlongclick(PanelWrapper p, int pos) { add("long", pos); }
        public static void _ev_onitemtouch(PanelWrapper p, int pos, int a, float x, float y) { add("touch", pos, a, x, y); }
        public static void _ev_onviewrecycled(PanelWrapper p, int pos) { add("recycled", pos); }
        /**
         * Read as left, top, right, bottom: a 300x50 item grows to 304x56.
         */
        public static int[] _ev_getitemoffsets(int pos) { return new int[]{1, 2, 3, 4}; }
        public static void _ev_onscrolled(int dx, int dy) { add("scrolled", dy); }
        public static Object _ev_onfling(int vx, int vy) { add("fling", vy); return answer; }
        public static Object _ev_onchanged() { add("changed"); return answer; }
        public static Object _ev_onitemrangeinserted(int s, int n) { add("inserted", s, n); return answer; }
    }

    main m;
    BA ba;

    @Before
    public void module() {
        m = start();
        count = 20;
        answer = null;
        log.clear();
        // The parent is main's process BA. A non-null events target keeps raiseEvent2 on this BA's
        // own subs instead of handing the event on to a process BA.
        ba = new BA(main.processBA, new Object(), null, "test");
        ba.loadHtSubs(Subs.class);
    }

    /** A list view of the module; shown: 300x600 on the Home page. */
    Amir_RecyclerView view(boolean shown) {
        // An unshown view is never attached or laid out, so its adapter binds nothing. A shown
        // view lays out on the download panel after an idle.
        Amir_RecyclerView v = new Amir_RecyclerView();
        v.Initializer(ba, "Ev").ListView().Build();
        if (shown)
            v.AddToParent((ViewGroup) m._pnl_singledownload.getObject(), 0, 0, 300, 600);
        return v;
    }

    /**
     * Loop 0 gives the plain adapter and 1 and 2 give the loop modes. loopMappings shows that any
     * other value falls back to the plain adapter.
     */
    RecyclerView.Adapter<?> adapter(Amir_RecyclerView v, int loop) {
        Amir_RVAdapter a = new Amir_RVAdapter();
        a.Initialize(ba, "EV", loop);
        a.IntoRecyclerView(v.rv);
        return a.getObject();
    }

    @Test
    public void mainsSettingsListAndDownloadedGrid() {
        Amir_RecyclerView list = m._rvsettings;
        assertEquals(list.LAYOUT_LINEAR, list.getLayoutType());
        assertTrue(list.rv.isVerticalScrollBarEnabled()); // from the ScrollbarRecyclerView style
        assertEquals(Common.DipToCurrent(3), list.rv.getScrollBarSize());
        assertEquals(4, list.rv.getChildCount());
        // The grid is built only when its page is turned to, so it is read after the scroll and
        // the idle.
        m._tabstrip1.ScrollTo(1, false); // the Download page builds its grid
        idle(100);
        Amir_RecyclerView grid = m._recyclervideodownloaded;
        assertEquals(List.of(grid.LAYOUT_GRID, 2, 0), List.of(grid.getLayoutType(), grid.getLayoutSpanCount(), grid.getAdapter().getItemCount()));
        // 5 saved pictures in 2 spans: rows {0,1} {2,3} {4}
        for (int i = 0; i < 5; i++)
            starter._list_download.Add(new java.util.HashMap<>());
        // The five entries just added to starter's list are what these row checks see, with no
        // notify call needed.
        Amir_RVUtils u = grid.getUtils();
        String rows = "";
        for (int i = 0; i < 5; i++)
            rows += (u.IsFirstRow(i, grid.rv) ? "F" : "-") + (u.IsLastRow(i, grid.rv) ? "L " : "- ");
        assertEquals("F- F- -- -- -L ", rows);
        ((GridLayoutManager) grid.rv.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 2; // one item a row
            }
        });
        // With every item spanning both columns, each item is its own row, and still only item 4
        // is last.
        assertEquals(List.of(false, true), List.of(u.IsLastRow(3, grid.rv), u.IsLastRow(4, grid.rv)));
    }

    @Test
    public void itemCountRules() {
        RecyclerView.Adapter<?> a = adapter(view(false), 0);
        List<Integer> got = new ArrayList<>();
        // Traced: 7 is stored. null returns that 7. -3 returns 0 but is not stored, so the next
        // null still gives 7.
        for (Object c : new Object[]{7, null, -3, null}) { // null: the last good count; negative: 0
            count = c;
            got.add(a.getItemCount());
        }
        assertEquals(List.of(7, 7, 0, 7), got);
        Amir_RVAdapter none = new Amir_RVAdapter();
        // This BA never loaded subs, so there is no getitemcount sub and the count is 0.
        none.Initialize(new BA(main.processBA, new Object(), null, "none"), "ev", 0);
        assertEquals(0, none.getObject().getItemCount());
        for (int loop = 1; loop <= 2; loop++) {
            RecyclerView.Adapter<?> l = adapter(view(false), loop);
            count = 0;
            assertEquals(0, l.getItemCount());
            count = 3;
            // A loop adapter reports 0 when empty and Integer.MAX_VALUE positions for any positive
            // count.
            assertEquals(Integer.MAX_VALUE, l.getItemCount());
        }
    }

    @Test
    public void loopMappings() {
        Amir_RVUtils u = new Amir_RVUtils();
        count = 5;
        RecyclerView.Adapter<?> full = adapter(view(false), 2);
        full.getItemCount(); // starts the range at S; the comments' examples use 1000
        // With five items, each result is item 2's position in the same five-position cycle as the
        // given position. S+6 lies in S+5..S+9, so item 2 is S+7, and S-2 lies in S-5..S-1, giving
        // S-3. The next and previous lookups below give that same cycle's position in these cases:
        // S+4 gives S+2, and S+5 gives S+7.
        assertEquals(List.of(S + 7, S + 2, S - 3), List.of(u.GetLoopPosition(full, 2, S + 6),
                u.GetLoopPosition(full, 2, S + 3), u.GetLoopPosition(full, 2, S - 2)));
        assertEquals(List.of(S + 2, S + 7), List.of(u.GetLoopNextPosition(full, 2, S + 4), u.GetLoopNextPosition(full, 2, S + 5)));
        assertEquals(List.of(S + 2, S - 3), List.of(u.GetLoopPrevPosition(full, 2, S), u.GetLoopPrevPosition(full, 2, S - 1)));
        // 1003 -> 3; 1005 -> 0 (start to 1005); 1004 -> 4 (start back to 1000); 1001 -> 1
        assertEquals(List.of(3, 0, 4, 1), List.of(u.GetPositionFromLoop(full, S + 3), u.GetPositionFromLoop(full, S + 5),
                u.GetPositionFromLoop(full, S + 4), u.GetPositionFromLoop(full, S + 1)));
        // jumps of more than one cycle: 1012 -> 2 (start to 1010); 997 -> 2 (start to 995)
        assertEquals(List.of(2, 2), List.of(u.GetPositionFromLoop(full, S + 12), u.GetPositionFromLoop(full, S - 3)));
        count = 4;
        RecyclerView.Adapter<?> bottom = adapter(view(false), 1);
        bottom.getItemCount();
        // In the mode-1 loop, 10 maps to 2, which fits a range starting at 0 (10 mod 4 = 2). A
        // start of S would give 3.
        assertEquals(2, u.GetPositionFromLoop(bottom, 10));
        RecyclerView.Adapter<?> p = adapter(view(false), 9); // not a loop mode: the plain adapter
        assertEquals(List.of(-1, -1, -1, -1), List.of(u.GetLoopPosition(p, 1, 1), u.GetLoopNextPosition(p, 1, 1),
                u.GetLoopPrevPosition(p, 1, 1), u.GetPositionFromLoop(p, 1)));
        count = 3; // a shown full loop binds from the middle of its range
        adapter(view(true), 2);
        idle(100);
        // getloopposition fires between create and bind, and its logged 0 means the first bound
        // position is S itself.
        assertEquals(List.of("create 0", "loop 0 0", "bind 0", "create 1", "loop 1 1", "bind 1"), log.subList(0, 6));
    }

    @Test
    public void adapterEventsAndItemOffsets() {
        Amir_RecyclerView v = view(true);
        RecyclerView.Adapter<?> a = adapter(v, 0);
        idle(100);
        assertEquals(List.of("create 0", "bind 0", "create 1", "bind 1"), log.subList(0, 4));
        // Item 0 takes 2 + 50 + 4 = 56 pixels of height, so child 1 starts at 56.
        View item = v.rv.getChildAt(1);
        Rect r = new Rect();
        v.rv.getDecoratedBoundsWithMargins(item, r);
        assertEquals(new Rect(0, 56, 304, 112), r); // 300x50 items, offsets 1, 2, 3, 4
        log.clear();
        item.performClick();
        item.performLongClick();
        // The touch event reports the action (0 for ACTION_DOWN) and the coordinates given here.
        item.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 6f, 0));
        assertEquals(List.of("click 1", "long 1", "touch 1 0 5.0 6.0"), log);
        assertEquals(-1, a.getItemId(3)); // null answer: no id
        answer = true;
        assertEquals(30, a.getItemId(3));
        // Scrolling to the last of the 20 items, 1120 pixels of rows in a 600-pixel view, moves
        // item 0 off screen. Recycling its holder raises the recycled event.
        v.ScrollToPosition(19);
        idle(100);
        assertTrue(log.toString(), log.contains("recycled 0"));
    }

    @Test
    public void positionsScrollingAndFling() {
        count = 100;
        Amir_RecyclerView v = view(true);
        adapter(v, 0);
        idle(100);
        // Item 10 spans 560 to 616 and is cut at 600, so it is the last partly visible item, while
        // 9 is the last complete one. The centre, 300, falls in item 5 (280 to 336).
        assertEquals(List.of(0, 10, 9, 5), List.of(v.GetVisibleItemPosition(true, true), v.GetVisibleItemPosition(false, false),
                v.GetVisibleItemPosition(false, true), v.getCenterItemPosition())); // rows of 56 in 600
        v.setTop(300); // the centre is the view's own, wherever it sits
        idle(10);
        assertEquals(5, v.getCenterItemPosition());
        // 112 is two rows; the onscrolled sub logs only dy.
        v.ScrollBy(0, 112);
        assertEquals("scrolled 112", log.get(log.size() - 1));
        v.FlingListener(true);
        // Fling returns true either way, and the scroll state tells the two cases apart. It is
        // settling when the view flings by itself and idle when the sub's true answer consumed the
        // fling.
        assertTrue(v.Fling(0, 5000)); // no answer: the view's own fling
        assertEquals(RecyclerView.SCROLL_STATE_SETTLING, v.getScrollState());
        // Stops the first fling so the second one starts from the idle state.
        v.StopScroll();
        answer = true; // consumed
        assertTrue(v.Fling(0, 5000));
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, v.getScrollState());
        assertEquals(List.of("fling 5000", "fling 5000"), log.subList(log.size() - 2, log.size()));
        Amir_RecyclerView.ScrollBar sb = v.getScrollSettings();
        sb.setAlwaysDrawVerticalScrollbarTrack(true);
        assertEquals(List.of(true, false), List.of(sb.getAlwaysDrawVerticalScrollbarTrack(), sb.getAlwaysDrawHorizontalScrollbarTrack()));
    }

    @Test
    public void designerViewLayoutTypesAndBuilders() {
        BALayout parent = (BALayout) m._pnl_singledownload.getObject();
        String[] keys = {"Layout", "Orientation", "SnapHelper", "LayoutDirection", "Adapter", "StackFromEnd"};
        Object[][] props = {{"ListView", "Vertical", "LinearSnapHelper", "LTR", false, true},
                {"GridView", "Horizontal", "None", "Inherit", false, false}, // a grid throws on stack from end
                {"StaggeredGridView", "Horizontal", "PagerSnapHelper", "RTL", true, true}};
        String got = "";
        // Each props row builds a red panel at 10,20 sized 200x300. DesignerCreateView must put
        // the RecyclerView in its place, with the same bounds and the panel's colour as
        // background, and take the panel out of the parent.
        for (Object[] p : props) {
            PanelWrapper base = new PanelWrapper();
            base.Initialize(ba, "");
            base.setColor(0xFFFF0000);
            parent.addView(base.getObject(), new BALayout.LayoutParams(10, 20, 200, 300));
            Map map = new Map();
            map.Initialize();
            for (int i = 0; i < 6; i++)
                map.Put(keys[i], p[i]);
            map.Put("Count", 3);
            map.Put("ReverseLayout", true);
            Amir_RecyclerView v = new Amir_RecyclerView();
            v._initialize(ba, null, "ev");
            v.DesignerCreateView(base, null, map);
            assertNull(base.getObject().getParent());
            assertSame(parent, v.rv.getParent());
            assertEquals(List.of(10, 20, 200, 300), List.of(v.getLeft(), v.getTop(), v.getWidth(), v.getHeight()));
            assertEquals(0xFFFF0000, ((ColorDrawable) v.rv.getBackground()).getColor());
            RecyclerView.LayoutManager lm = v.rv.getLayoutManager();
            // StaggeredGridLayoutManager is not a LinearLayoutManager, so it is read through its
            // own type. GridLayoutManager extends LinearLayoutManager and takes the cast.
            boolean h = lm instanceof StaggeredGridLayoutManager s ? s.getOrientation() == 0 && s.getReverseLayout()
                    : ((LinearLayoutManager) lm).getOrientation() == 0 && ((LinearLayoutManager) lm).getReverseLayout();
            Object snap = v.rv.getOnFlingListener();
            got += v.getLayoutType() + " " + v.getLayoutSpanCount() + " " + h + " " + (snap == null ? "-" : snap.getClass().getSimpleName())
                    + " " + v.rv.getRawLayoutDirection() + " " + (v.getAdapter() == null ? "-" : v.getAdapter().getItemCount()) + "; ";
        }
        // Per row the fields are: layout type, span count, horizontal and reversed, snap helper,
        // raw layout direction (0 LTR, 1 RTL, 2 inherit), and adapter count. Count sets the spans
        // of both grids to 3, while the list keeps 1. Only the third row asks for an adapter,
        // which reads count 20.
        assertEquals("1 1 false LinearSnapHelper 0 -; 2 3 true - 2 -; 3 3 true PagerSnapHelper 1 20; ", got);
        Amir_RecyclerView v = new Amir_RecyclerView();
        v._initialize(ba, null, "ev");
        assertEquals(List.of(v.LAYOUT_UNKNOW, -1), List.of(v.getLayoutType(), v.getLayoutSpanCount()));
        v.SwitchLayout().GridView(2).Build(); // update builders edit the view's own manager
        GridLayoutManager g = (GridLayoutManager) v.rv.getLayoutManager();
        v.UpdateLayout().ListView().Horizontal().Build(); // a grid is a linear layout too
        assertEquals(List.of(g, 0), List.of(v.rv.getLayoutManager(), g.getOrientation()));
    }

    @Test
    public void dataObserverEventsWhateverTheAnswer() {
        Amir_RecyclerView v = view(true);
        RecyclerView.Adapter<?> a = adapter(v, 0);
        idle(100);
        // Registers an observer on the adapter that raises the EV-prefixed inserted and changed
        // events on this BA.
        Amir_RVUtils.EnableAdapterDataObserver(a, ba, "EV");
        // The events are raised for a true, false, null and non-Boolean answer alike.
        for (Object ans : new Object[]{true, false, null, "x"}) {
            answer = ans;
            log.clear();
            a.notifyItemRangeInserted(2, 3);
            a.notifyDataSetChanged();
            assertEquals(List.of("inserted 2 3", "changed"), log);
            // a true answer skips only this observer's own (empty) default; the view still takes the change
            assertTrue(v.getHasPendingAdapterUpdates());
            // Lets the view apply the pending update so the next round starts with none.
            idle(50);
        }
    }

    @Test
    public void filterSearchListKeepsMatchesIgnoringCase() {
        List<Object> names = new ArrayList<>(List.of("Anna", "Bob", "Hannah", "Zoe"));
        Amir_RVUtils u = new Amir_RVUtils();
        assertEquals(List.of("Anna", "Hannah"), u.FilterSearchList("aN", names).list);
        assertEquals(names, u.FilterSearchList("", names).list);
        assertEquals(List.of("Anna", "Bob", "Hannah", "Zoe"), names);
    }
}
