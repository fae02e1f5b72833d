/*
 * Wraps an androidx RecyclerView as a B4A view, so B4A code or the visual designer can create it,
 * pick and tune a layout manager, attach adapters, snap helpers and decorations, and receive
 * scroll, fling, child-attach and item-offset events. _initialize or DesignerCreateView creates
 * the view and stores the BA and event prefix that every later event name is built from. The
 * Layouts and ULayouts factories return builder objects that change a layout manager; the change
 * is installed on the view only when Build is called. Most other members pass straight through to
 * the view, and all of them need rv to exist first.
 */
package com.sylavio.freerv;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.sylavio.freerv.utils.ItemAnimatorManager;
import com.sylavio.freerv.utils.ItemOffsets;
import com.sylavio.freerv.utils.Listeners;
import com.sylavio.freerv.utils.ScrollBarSettings;

@BA.ShortName("Amir_RecyclerView")
@BA.Version(1.0f)
@BA.Author("JordanExample")

public class Amir_RecyclerView extends ViewWrapper<RecyclerView> implements Common.DesignerCustomView {

    /**
     * The wrapped view, created in _initialize. Every builder, setter and event listener in this
     * class works on this one instance.
     */
    public RecyclerView rv;
    /**
     * Context used to build rv. SetRecyclerViewStyle can fill it first; otherwise _initialize
     * falls back to the BA context.
     */
    Context c =null;

    public BA ba;
    /**
     * Event prefix, stored in lowercase. Each event name is this prefix plus a suffix such as
     * "_onscrolled".
     */
    public String ev;
    /**
     * Values passed to the _onscrollstatechanged event, so B4A code can compare newState against
     * them.
     */
    public static final int
            SCROLL_STATE_IDLE = RecyclerView.SCROLL_STATE_IDLE,
            SCROLL_STATE_DRAGGING = RecyclerView.SCROLL_STATE_DRAGGING,
            SCROLL_STATE_SETTLING = RecyclerView.SCROLL_STATE_SETTLING;


    /**
     * Looks up a style resource by name in the app package and wraps the BA context in it. It has
     * an effect only if called before _initialize, because _initialize keeps c when it is not
     * null.
     */
    public void SetRecyclerViewStyle(BA ba1, String style) {
        int resId = BA.applicationContext.getResources().getIdentifier(style, "style",BA.packageName);
        ContextThemeWrapper ctw = new ContextThemeWrapper(ba1.context, resId);
        c=ctw;
    }

    public String getAbout()
    {
        return "JordanExample" ;
    }
    /**
     * Creates the view with no designer object and returns a Layouts factory, so code-built
     * instances can choose a layout right after initializing.
     */
    public Layouts Initializer(BA ba1 , String vw)
    {
        _initialize(ba1,null,vw);
        return new Layouts();
    }

    /**
     * The designer panel only marks the position: rv is added to the panel's parent at the panel's
     * bounds, takes over its background, and the panel is then removed. The Map properties then
     * pick the layout, snap helper, direction and adapter. Each key read here must be present,
     * since the values are cast and unboxed directly.
     */
    @Override
    public void DesignerCreateView(PanelWrapper panelWrapper, LabelWrapper labelWrapper, Map map) {
        ViewGroup parent = (ViewGroup)panelWrapper.getObject().getParent();
        AddToParent(parent,panelWrapper.getLeft(),panelWrapper.getTop(),panelWrapper.getWidth(),panelWrapper.getHeight());
        if(panelWrapper.getBackground()!=null) {
            rv.setBackground(panelWrapper.getBackground());
        }
        panelWrapper.RemoveView();


        // Matching uses substrings. If no branch matches, no layout manager is set.
        String layout = (String)map.Get("Layout");
        Layouts layouts = new Layouts();
        if(layout.contains("ListView")){
            LinerLayoutBuilder l = layouts.ListView();
            if( ((String)map.Get("Orientation")).contains("Horizontal")){
                l.Horizontal();
            }else{
                l.Vertical();
            }
            l.ReverseLayout((Boolean) map.Get("ReverseLayout"));
            l.StackFromEnd((Boolean) map.Get("StackFromEnd"));

            l.Build();
        }else if(layout.contains("GridView") && !layout.contains("StaggeredGridView")){
            GridLayoutBuilder l = layouts.GridView((Integer) map.Get("Count"));
            if( ((String)map.Get("Orientation")).contains("Horizontal")){
                l.Horizontal();
            }else{
                l.Vertical();
            }
            l.ReverseLayout((Boolean) map.Get("ReverseLayout"));
            l.StackFromEnd((Boolean) map.Get("StackFromEnd"));

            l.Build();
        }else if(layout.contains("StaggeredGridView")){
            // The staggered branch reads no StackFromEnd key; only orientation and ReverseLayout
            // are applied.
            StaggeredGridLayoutBuilder l = layouts.StaggeredGridView( (Integer) map.Get("Count"));
            if( ((String)map.Get("Orientation")).contains("Horizontal")){
                l.Horizontal();
            }else{
                l.Vertical();
            }
            l.ReverseLayout((Boolean) map.Get("ReverseLayout"));

            l.Build();

        }

        String snap = (String)map.Get("SnapHelper");
        if(snap.contains("LinearSnapHelper")){
            // Only one snap helper can be attached, because attaching a SnapHelper to a view that
            // already has a fling listener throws IllegalStateException.
            LinearSnapHelper();
        }else if(snap.contains("PagerSnapHelper")){
            PagerSnapHelper();
        }

        String direction = (String)map.Get("LayoutDirection");
        if(direction.contains("LTR")){
            setLayoutDirection(LAYOUT_DIRECTION_LTR);
        }else if(direction.contains("RTL")){
            setLayoutDirection(LAYOUT_DIRECTION_RTL);
        }

        // Must be a Boolean, because a null value would fail when it is unboxed to boolean.
        boolean useAdapter = (Boolean)map.Get("Adapter");
        if(useAdapter){
            DefaultAdapter();
        }

    }

    /**
     * Goes through ViewCompat. Pass one of the LAYOUT_DIRECTION_* fields below.
     */
    public void setLayoutDirection(int layoutDirection) {
        ViewCompat.setLayoutDirection(rv, layoutDirection);
    }

    public int getLayoutDirection() {
        return ViewCompat.getLayoutDirection(rv);
    }

    public int LAYOUT_DIRECTION_INHERIT = View.LAYOUT_DIRECTION_INHERIT,
            LAYOUT_DIRECTION_LOCALE = View.LAYOUT_DIRECTION_LOCALE,
            LAYOUT_DIRECTION_LTR = View.LAYOUT_DIRECTION_LTR,
            LAYOUT_DIRECTION_RTL = View.LAYOUT_DIRECTION_RTL;

    /**
     * Return codes for getLayoutType. LAYOUT_UNKNOW (-1) is also what getLayoutSpanCount returns
     * when there is no known manager.
     */
    public int LAYOUT_GRID = 2,LAYOUT_LINEAR = 1,LAYOUT_STAGGERED_GRID = 3,LAYOUT_UNKNOW = -1;

    /**
     * Called by B4A before DesignerCreateView and by Initializer. It builds rv from the themed or
     * BA context and registers it as this wrapper's object. vw2 is the event name.
     */
    @Override
    public void _initialize(BA ba1, Object vw, String vw2) {


        if(c == null)
            c =ba1.context;

        // same-package RecyclerView subclass, not the androidx one
        rv = new com.sylavio.freerv.RecyclerView(c);

        ba = ba1;
        // Lowercased with the B4A culture so that the names built from it match the lowercase sub
        // names that subExists and raiseEvent look up.
        ev = vw2.toLowerCase(BA.cul);
        setObject(rv);

        init();
    }
    /**
     * Registers listeners according to which event subs exist when it runs. The child-attach
     * listener is added only if one of its two subs exists, and each callback checks its own sub
     * again. The scroll listener is always added. A _getitemoffsets sub turns on the offsets
     * decoration.
     */
    public void init(){
        if (ba.subExists(ev + "_onchilddetachedfromwindow") || ba.subExists(ev + "_onchildattachedtowindow")) {
            rv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    if (ba.subExists(ev + "_onchilddetachedfromwindow")) {
                        ba.raiseEvent(view, ev + "_onchilddetachedfromwindow", view);
                    }
                }

                @Override
                public void onChildViewAttachedToWindow(View view) {
                    if (ba.subExists(ev + "_onchildattachedtowindow")) {
                        ba.raiseEvent(view, ev + "_onchildattachedtowindow", view);
                    }
                }
            });

        }
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (ba.subExists(ev + "_onscrollstatechanged")) {
                    // The sender is the listener object, not this wrapper. newState is one of the
                    // SCROLL_STATE_* values.
                    ba.raiseEvent(this, ev + "_onscrollstatechanged", newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (ba.subExists(ev + "_onscrolled")) {
                    // dx and dy are the scroll deltas in pixels since the previous callback.
                    ba.raiseEvent(this, ev + "_onscrolled", dx, dy);
                }
            }
        });
        if(ba.subExists(ev+"_getitemoffsets")){
            ItemOffsetsListener(true);
        }

    }

    /**
     * Returns a factory whose builders create a new layout manager; the current one is replaced
     * only when Build is called.
     */
    public Layouts SwitchLayout() {
        return new Layouts();
    }

    /**
     * Returns a factory whose builders edit the layout manager already on the view instead of
     * creating one.
     */
    public ULayouts UpdateLayout(){
        return new ULayouts();
    }

    /**
     * Each method creates a fresh manager from the application context. NoLayout creates nothing
     * and leaves the view unchanged.
     */
    public class Layouts {

        public void NoLayout(){

        }
        public LinerLayoutBuilder ListView() {
            return new LinerLayoutBuilder(new LinearLayoutManager(BA.applicationContext));
        }

        public GridLayoutBuilder GridView(int i) {
            return new GridLayoutBuilder(new GridLayoutManager(BA.applicationContext, i));
        }
        public StaggeredGridLayoutBuilder StaggeredGridView(int i) {
            // Always starts vertical; the builder's Horizontal call changes that before Build.
            return new StaggeredGridLayoutBuilder(new StaggeredGridLayoutManager(i, StaggeredGridLayoutManager.VERTICAL));
        }
    }

    /**
     * The builders here receive null, so they cast rv's current manager. The chosen type must
     * match that manager or the cast throws ClassCastException. If no manager is set, the builder
     * holds null and its setters fail.
     */
    public class ULayouts {
        public LinerLayoutBuilder ListView() {
            return new LinerLayoutBuilder(null);
        }
        public GridLayoutBuilder GridView() {
            return new GridLayoutBuilder(null);
        }
        public StaggeredGridLayoutBuilder StaggeredGridView() {
            return new StaggeredGridLayoutBuilder(null);
        }
    }

    /**
     * Fluent wrapper: every setter returns this, so calls can be chained before Build. The wrapped
     * manager is either new or the one already attached (null argument).
     */
    public class LinerLayoutBuilder {

        LinearLayoutManager layoutManager;
        public LinerLayoutBuilder(LinearLayoutManager l) {
            if(l==null) {
                layoutManager = (LinearLayoutManager) rv.getLayoutManager();
            }else{
                layoutManager = l;
            }
        }

        public LinerLayoutBuilder RecycleChildrenOnDetach(boolean recycleChildrenOnDetach) {
            layoutManager.setRecycleChildrenOnDetach(recycleChildrenOnDetach);
            return this;
        }

        public LinerLayoutBuilder ReverseLayout(boolean reverseLayout) {
            layoutManager.setReverseLayout(reverseLayout);
            return this;
        }

        public LinerLayoutBuilder Horizontal() {
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            return this;
        }

        public LinerLayoutBuilder Vertical() {
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            return this;
        }

        public LinerLayoutBuilder StackFromEnd(boolean stackFromEnd) {
            layoutManager.setStackFromEnd(stackFromEnd);
            return this;
        }

        public LinerLayoutBuilder SmoothScrollbarEnabled(boolean enabled) {
            layoutManager.setSmoothScrollbarEnabled(enabled);
            return this;
        }

        /**
         * Installs the manager on rv. For a builder from UpdateLayout this sets the same instance
         * again.
         */
        public void Build() {
            rv.setLayoutManager(layoutManager);
        }
    }

    /**
     * Same pattern as LinerLayoutBuilder, but around a GridLayoutManager, and it adds SpanCount.
     */
    public class GridLayoutBuilder {

        GridLayoutManager layoutManager;

        public GridLayoutBuilder(GridLayoutManager l) {
            if(l==null) {
                layoutManager = (GridLayoutManager) rv.getLayoutManager();
            }else{
                layoutManager = l;
            }
        }

        public GridLayoutBuilder SpanCount(int spanCount) {
            layoutManager.setSpanCount(spanCount);
            return  this;
        }

        public GridLayoutBuilder RecycleChildrenOnDetach(boolean recycleChildrenOnDetach) {
            layoutManager.setRecycleChildrenOnDetach(recycleChildrenOnDetach);
            return this;
        }

        public GridLayoutBuilder ReverseLayout(boolean reverseLayout) {
            layoutManager.setReverseLayout(reverseLayout);
            return this;
        }

        public GridLayoutBuilder Horizontal() {
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            return this;
        }

        public GridLayoutBuilder Vertical() {
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            return this;
        }

        public GridLayoutBuilder StackFromEnd(boolean stackFromEnd) {
            layoutManager.setStackFromEnd(stackFromEnd);
            return this;
        }

        public GridLayoutBuilder SmoothScrollbarEnabled(boolean enabled) {
            layoutManager.setSmoothScrollbarEnabled(enabled);
            return this;
        }



        public void Build() {
            rv.setLayoutManager(layoutManager);
        }

    }

    /**
     * Same pattern for StaggeredGridLayoutManager. It has SpanCount and GapStrategy but no
     * StackFromEnd or RecycleChildrenOnDetach.
     */
    public class StaggeredGridLayoutBuilder {

        StaggeredGridLayoutManager layoutManager;

        public StaggeredGridLayoutBuilder(StaggeredGridLayoutManager l) {
            if(l==null) {
                layoutManager = (StaggeredGridLayoutManager) rv.getLayoutManager();
            }else{
                layoutManager = l;
            }
        }

        public StaggeredGridLayoutBuilder SpanCount(int spanCount) {
            layoutManager.setSpanCount(spanCount);
            return this;
        }

        /**
         * Matches the strategy name exactly and case-sensitively. An unknown string leaves the
         * current gap strategy unchanged.
         */
        public StaggeredGridLayoutBuilder GapStrategy(String gapHandlingStrategy) {
            if ("GAP_HANDLING_LAZY".equals(gapHandlingStrategy)){
                layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_LAZY);
            }else if("GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS".equals(gapHandlingStrategy)){
                layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
            }else if("GAP_HANDLING_NONE".equals(gapHandlingStrategy)){
                layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            }

            return this;
        }

        public StaggeredGridLayoutBuilder ReverseLayout(boolean reverseLayout) {
            layoutManager.setReverseLayout(reverseLayout);
            return this;
        }

        public StaggeredGridLayoutBuilder Horizontal() {
            layoutManager.setOrientation(StaggeredGridLayoutManager.HORIZONTAL);
            return this;
        }

        public StaggeredGridLayoutBuilder Vertical() {
            layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
            return this;
        }

        public void Build() {
            rv.setLayoutManager(layoutManager);
        }
    }

    /**
     * Returns the child drawn under the center of rv, or null when the list is empty or the center
     * falls in a gap between items. This uses rv's measured size, not the layout-param getWidth
     * and getHeight of this wrapper.
     */
    public View getCenterItemView() {
        int mx,my;
        View centerView = null;
        if (rv != null) {
            // Center of the view in its own coordinates, wherever it sits; width 400 gives 200.
            mx = rv.getWidth() / 2;
            my = rv.getHeight() / 2;
            centerView = rv.findChildViewUnder(mx, my);
        }
        return centerView;
    }
    /**
     * Same center lookup, mapped to an adapter position. Returns -1 when no child is at the
     * center. getChildAdapterPosition can also give NO_POSITION (-1) while adapter updates are
     * pending.
     */
    public int getCenterItemPosition() {
        int mx,my;
        View centerView = null;
        if (rv != null) {
            mx = rv.getWidth() / 2;
            my = rv.getHeight() / 2;
            centerView = rv.findChildViewUnder(mx, my);
        }
        if (rv != null && centerView != null) {
            return rv.getChildAdapterPosition(centerView);
        } else {
            return -1;
        }
    }

    /**
     * Wraps the bounds in BALayout params, which the setLeft/Top/Width/Height accessors below cast
     * back to. Placing rv in any other kind of parent would break those casts.
     */
    public void AddToParent(ViewGroup viewGroup,int left,int top,int width,int height){
        viewGroup.addView(rv,new BALayout.LayoutParams(left,top,width,height));
    }

    /**
     * Changes the stored layout param, then asks the parent to lay out again so the new position
     * takes effect.
     */
    public void setLeft(int i) {
        ((BALayout.LayoutParams)rv.getLayoutParams()).left = i;
        rv.getParent().requestLayout();
    }

    public int getLeft() {
        return ((BALayout.LayoutParams)rv.getLayoutParams()).left;
    }

    public void setTop(int i) {
        ((BALayout.LayoutParams)rv.getLayoutParams()).top = i;
        rv.getParent().requestLayout();
    }

    public int getTop() {
        return ((BALayout.LayoutParams)rv.getLayoutParams()).top;
    }

    public void setWidth(int i) {
        ((BALayout.LayoutParams)rv.getLayoutParams()).width = i;
        rv.getParent().requestLayout();
    }

    /**
     * Returns the layout-param width, which can be a MATCH_PARENT or WRAP_CONTENT code instead of
     * pixels.
     */
    public int getWidth() {
        return ((BALayout.LayoutParams)rv.getLayoutParams()).width;
    }

    public void setHeight(int i) {
        ((BALayout.LayoutParams)rv.getLayoutParams()).height = i;
        rv.getParent().requestLayout();
    }

    public int getHeight() {
        return ((BALayout.LayoutParams)rv.getLayoutParams()).height;
    }

    /**
     * Adds a new platform divider in the chosen orientation each time it is called, so calling it
     * twice draws two dividers.
     */
    public void DividerItemDecoration(RecyclerView.ItemDecoration itemDecoration, boolean isVertical) {
        if (isVertical) {
            rv.addItemDecoration(new DividerItemDecoration(ba.context, DividerItemDecoration.VERTICAL));
        } else {
            rv.addItemDecoration(new DividerItemDecoration(ba.context, DividerItemDecoration.HORIZONTAL));
        }
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        rv.setAdapter(adapter);
    }

    public RecyclerView.Adapter<?> getAdapter(){
        return  rv.getAdapter();
    }


    public void setHasFixedSize(boolean b) {
        rv.setHasFixedSize(b);
    }

    public boolean getHasFixedSize(){ return rv.hasFixedSize();}

    public int getScrollState() { return rv.getScrollState();}
    public void ScrollBy(int x, int y) {
        rv.scrollBy(x, y);
    }

    public void SmoothScrollBy(int x, int y) {
        rv.smoothScrollBy(x, y);
    }

    public boolean Fling(int x,int y) {
        return rv.fling(x, y);
    }

    /**
     * Creates an adapter that shares this view's BA and event prefix, so its events arrive under
     * the same names. It is already attached to rv when returned, for further setup.
     */
    public Amir_RVAdapter DefaultAdapter(){
        Amir_RVAdapter adapter = new Amir_RVAdapter();
        adapter.Initialize(ba,ev,adapter.LOOP_NEVER);
        adapter.IntoRecyclerView(rv);
        return adapter;
    }

    public void Initialize() {
    }

    /**
     * A LinearSnapHelper settles on the item closest to center after any fling. A PagerSnapHelper,
     * below, moves at most one item per fling.
     */
    public void LinearSnapHelper() {
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(rv);
    }

    public void PagerSnapHelper() {
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rv);
    }

    public void ScrollToPosition(int i)
    {
        rv.scrollToPosition(i);
    }
    public void SmoothScrollToPosition(int i)
    {
        rv.smoothScrollToPosition(i);
    }

    /**
     * Builds a new AdapterData around the current adapter on each call.
     */
    public AdapterData getAdapter2() {
        return new AdapterData(rv.getAdapter());
    }


    /**
     * GridLayoutManager is tested before LinearLayoutManager because it extends it, and a grid
     * would otherwise be reported as linear. The same order is used in the span and
     * visible-position methods below.
     */
    public int getLayoutType(){

        if( rv.getLayoutManager() instanceof  GridLayoutManager){
            return LAYOUT_GRID;
        }else if( rv.getLayoutManager() instanceof  LinearLayoutManager){
            return LAYOUT_LINEAR;
        }else if( rv.getLayoutManager() instanceof  StaggeredGridLayoutManager){
            return LAYOUT_STAGGERED_GRID;
        }else{
            return LAYOUT_UNKNOW;
        }


    }

    /**
     * Linear managers count as one span. Returns -1 when there is no manager or it is of another
     * type.
     */
    public int getLayoutSpanCount(){

        if( rv.getLayoutManager() instanceof  GridLayoutManager){

            return ((GridLayoutManager)rv.getLayoutManager()).getSpanCount();

        }else if( rv.getLayoutManager() instanceof  LinearLayoutManager){

            return 1;

        }else if( rv.getLayoutManager() instanceof  StaggeredGridLayoutManager){

            return ((StaggeredGridLayoutManager)rv.getLayoutManager()).getSpanCount();


        }else{
            return -1;
        }

    }

    /**
     * Counts the child views the layout manager has attached, including partly visible ones. It
     * needs a layout manager to be set.
     */
    public int GetVisibleItemCount() {
        return rv.getLayoutManager().getChildCount();
    }

    /**
     * Staggered grids give one first position per span, and the smallest one is the first visible
     * item. For example, spans reporting [4, 3, 5] give 3.
     */
    private int firstVisibleItemPosition(boolean completelyVisibleItem) {
        int firstVisibleItemPosition;
        RecyclerView.LayoutManager lm = rv.getLayoutManager();

        if (lm instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) lm;
            firstVisibleItemPosition = completelyVisibleItem ? gridLayoutManager.findFirstCompletelyVisibleItemPosition() : gridLayoutManager.findFirstVisibleItemPosition();

        } else if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) lm;
            firstVisibleItemPosition = completelyVisibleItem ? linearLayoutManager.findFirstCompletelyVisibleItemPosition() : linearLayoutManager.findFirstVisibleItemPosition();

        }else if (lm instanceof StaggeredGridLayoutManager){
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) lm;
            int[] positions = new int[staggeredGridLayoutManager.getSpanCount()];
            positions = completelyVisibleItem? staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(positions) : staggeredGridLayoutManager.findFirstVisibleItemPositions(positions);
            firstVisibleItemPosition = findMin(positions);

        } else {
            firstVisibleItemPosition = -1;
        }
        return firstVisibleItemPosition;
    }

    /**
     * Mirrors firstVisibleItemPosition but takes the largest per-span position. For example, spans
     * [10, 12, 11] give 12.
     */
    private int lastVisibleItemPosition(boolean completelyVisibleItem) {
        int lastVisibleItemPosition;
        RecyclerView.LayoutManager lm = rv.getLayoutManager();

        if (lm instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) lm;
            lastVisibleItemPosition = completelyVisibleItem ? gridLayoutManager.findLastCompletelyVisibleItemPosition() : gridLayoutManager.findLastVisibleItemPosition();
        } else if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) lm;
            lastVisibleItemPosition = completelyVisibleItem ? linearLayoutManager.findLastCompletelyVisibleItemPosition() : linearLayoutManager.findLastVisibleItemPosition();
        }else if (lm instanceof StaggeredGridLayoutManager){
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) lm;
            int[] positions = new int[staggeredGridLayoutManager.getSpanCount()];
            positions = completelyVisibleItem ? staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(positions) : staggeredGridLayoutManager.findLastVisibleItemPositions(positions);
            lastVisibleItemPosition = findMax(positions);

        } else {
            lastVisibleItemPosition = -1;
        }
        return lastVisibleItemPosition;
    }

    /**
     * itemFirst picks the first or last item; completely limits the result to fully visible items.
     * Returns -1 with no known manager.
     */
    public int GetVisibleItemPosition(boolean itemFirst, boolean completely) {
        if (itemFirst) {
            return firstVisibleItemPosition(completely);
        } else {
            return lastVisibleItemPosition(completely);
        }
    }

    /**
     * Starts from element 0, so the array must hold at least one value. The span count supplies
     * that length.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max)
                max = value;
        }
        return max;
    }

    private int findMin(int[] lastPositions) {
        int min = lastPositions[0];
        for (int value : lastPositions) {
            if (value < min)
                min = value;
        }
        return min;
    }

    public Amir_RVUtils getUtils(){
        return new Amir_RVUtils();
    }

    /**
     * Sentinel values from RecyclerView, for comparing the results of position and id queries.
     */
    public int NO_POSITION = RecyclerView.NO_POSITION;
    public long NO_ID = RecyclerView.NO_ID;

    public int
            SCROLL_AXIS_HORIZONTAL = View.SCROLL_AXIS_HORIZONTAL,
            SCROLL_AXIS_VERTICAL = View.SCROLL_AXIS_VERTICAL;

    /**
     * Accepted by setScrollingTouchSlop. Paging uses a larger slop, so a drag must move further
     * before scrolling starts.
     */
    public int
            TOUCH_SLOP_DEFAULT = RecyclerView.TOUCH_SLOP_DEFAULT,
            TOUCH_SLOP_PAGING = RecyclerView.TOUCH_SLOP_PAGING;

    public void setScrollingTouchSlop(int slopConstant) {
        rv.setScrollingTouchSlop(slopConstant);
    }

    /**
     * Extent, offset and range use the same units, so they combine into a scroll fraction. For
     * example, range 2000, extent 500 and offset 750 give 750 / (2000 - 500) = 50% scrolled.
     */
    public int ComputeScrollExtent(boolean horizontal){
        if(horizontal){
            return rv.computeHorizontalScrollExtent();
        }else{
            return rv.computeVerticalScrollExtent();
        }
    }

    public int ComputeScrollOffset(boolean horizontal){
        if(horizontal){
            return rv.computeHorizontalScrollOffset();
        }else{
            return rv.computeVerticalScrollOffset();
        }
    }

    public int ComputeScrollRange(boolean horizontal){
        if(horizontal){
            return rv.computeHorizontalScrollRange();
        }else{
            return rv.computeVerticalScrollRange();
        }
    }

    public void setItemAnimator(RecyclerView.ItemAnimator itemAnimator){
        rv.setItemAnimator(itemAnimator);
    }

    public void DefaultItemAnimator(){
        rv.setItemAnimator(new DefaultItemAnimator());
    }

    public int getFlingVelocityMax(){
        return rv.getMaxFlingVelocity();
    }

    public int getFlingVelocityMin(){
        return rv.getMinFlingVelocity();
    }

    public boolean getHasNestedScrollingParent(){
        return rv.hasNestedScrollingParent();
    }

    public boolean getNestedScrollingEnabled(){
        return rv.isNestedScrollingEnabled();
    }

    public void setNestedScrollingEnabled(boolean b){
        rv.setNestedScrollingEnabled(b);
    }

    public void InvalidateItemDecorations(){
        rv.invalidateItemDecorations();
    }

    public boolean getIsAnimating(){
        return rv.isAnimating();
    }

    public boolean getIsAttachedToWindow(){
        return rv.isAttachedToWindow();
    }

    public boolean getIsComputingLayout(){
        return rv.isComputingLayout();
    }

    public boolean getLayoutFrozen(){
        return rv.isLayoutFrozen();
    }

    public void setLayoutFrozen(boolean b){
        rv.setLayoutFrozen(b);
    }

    public void setClipToPadding(boolean b){
        rv.setClipToPadding(b);
    }

    public boolean getClipToPadding(){
        return rv.getClipToPadding();
    }

    public void setPreserveFocusAfterLayout(boolean b){
        rv.setPreserveFocusAfterLayout(b);
    }

    public boolean getPreserveFocusAfterLayout(){
        return rv.getPreserveFocusAfterLayout();
    }

    public void setItemViewCacheSize(int i){
        rv.setItemViewCacheSize(i);
    }

    public RecyclerView.ItemAnimator getItemAnimator(){
        return rv.getItemAnimator();
    }

    public ItemAnimatorManager getItemAnimatorManager(){

        return new ItemAnimatorManager(rv);
    }

    public void StartNestedScroll(int axes){
        rv.startNestedScroll(axes);
    }

    public void StopNestedScroll(){
        rv.stopNestedScroll();
    }

    public void StopScroll(){
        rv.stopScroll();
    }

    public void SwapAdapter(RecyclerView.Adapter<?> adapter,
                            boolean removeAndRecycleExistingViews){
        rv.swapAdapter(adapter,removeAndRecycleExistingViews);
    }

    /**
     * Replaces any fling listener, including one a snap helper put there. If the _onfling sub
     * returns a Boolean, that value is returned, and true means the fling is consumed. With no
     * sub, or a sub that returns nothing, the result is false and the normal fling runs.
     */
    public void FlingListener(final boolean StandardFlingIfMissingSub){
        rv.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                Object o = null;
                if (ba.subExists(ev + "_onfling")) {
                    o = ba.raiseEvent(this, ev + "_onfling", velocityX,velocityY);
                }
                if (o!=null){
                    // The sub has to return a boolean; any other type fails this cast.
                    return (Boolean) o;
                }else{
                    if(StandardFlingIfMissingSub) {
                        return false; // the view then flings as usual; rv.fling here called this listener again, without end
                    }
                }
                return false;
            }
        });
    }

    public boolean getHasPendingAdapterUpdates(){
        return rv.hasPendingAdapterUpdates();
    }

    public int getBaseline(){
        return rv.getBaseline();
    }

    public void OffsetChildrenHorizontal(int off){
        rv.offsetChildrenHorizontal(off);
    }

    public void OffsetChildrenVertical(int off){
        rv.offsetChildrenVertical(off);
    }

    public void setClickable(boolean b){
        rv.setClickable(b);
    }

    public boolean getClickable(){
        return rv.isClickable();
    }

    public void setLongClickable(boolean b){
        rv.setLongClickable(b);
    }

    public boolean getLongClickable(){
        return rv.isLongClickable();
    }

    public void setMotionEventSplitting(boolean b){
        rv.setMotionEventSplittingEnabled(b);
    }

    public boolean getMotionEventSplitting(){
        return rv.isMotionEventSplittingEnabled();
    }

    /**
     * Every getScrollSettings call creates a new instance, and the instance stores nothing itself.
     * All settings are read from and written to rv, so any instance shows the current values.
     */
    public class ScrollBar {

        public void setScrollBarDelayBeforeFade(int delay){
            rv.setScrollBarDefaultDelayBeforeFade(delay);
        }

        public int getScrollBarDelayBeforeFade(){
            return rv.getScrollBarDefaultDelayBeforeFade();
        }


        public void setHorizontalFadingEdgeEnabled(boolean b) {
            rv.setHorizontalFadingEdgeEnabled(b);
        }
        public boolean getHorizontalFadingEdgeEnabled() {
            return rv.isHorizontalFadingEdgeEnabled();
        }

        public void setHorizontalScrollBarEnabled(boolean b) {
            rv.setHorizontalScrollBarEnabled(b);
        }
        public boolean getHorizontalScrollBarEnabled() {
            return rv.isHorizontalScrollBarEnabled();
        }

        public void setVerticalFadingEdgeEnabled(boolean b) {
            rv.setVerticalFadingEdgeEnabled(b);
        }
        public boolean getVerticalFadingEdgeEnabled() {
            return rv.isVerticalFadingEdgeEnabled();
        }

        public void setVerticalScrollBarEnabled(boolean b) {
            rv.setVerticalScrollBarEnabled(b);
        }
        public boolean getVerticalScrollBarEnabled() {
            return rv.isVerticalScrollBarEnabled();
        }

        public void setVerticalScrollbarPosition(int i){
            rv.setVerticalScrollbarPosition(i);
        }

        public int getVerticalScrollbarPosition(){
            return rv.getVerticalScrollbarPosition();
        }

        public void setScrollbarFadingEnabled(boolean b){
            rv.setScrollbarFadingEnabled(b);
        }

        public boolean getScrollbarFadingEnabled(){
            return rv.isScrollbarFadingEnabled();
        }

        public void setScrollBarSize(int size){
            rv.setScrollBarSize(size);
        }

        public int getScrollBarSize(){
            return rv.getScrollBarSize();
        }

        /**
         * Each drawable and track call goes through a new ScrollBarSettings around rv. Settings
         * persist on the view, not on the helper.
         */
        public void setVerticalScrollbarThumbDrawable(Drawable drawable){
            ScrollBarSettings settings = new ScrollBarSettings(rv);
            settings.setVerticalThumbDrawable(drawable);
        }

        public void setVerticalScrollbarTrackDrawable(Drawable drawable){
            ScrollBarSettings settings = new ScrollBarSettings(rv);
            settings.setVerticalTrackDrawable(drawable);
        }

        public void setHorizontalScrollbarThumbDrawable(Drawable drawable){
            ScrollBarSettings settings = new ScrollBarSettings(rv);
            settings.setHorizontalThumbDrawable(drawable);
        }

        public void setHorizontalScrollbarTrackDrawable(Drawable drawable){
            ScrollBarSettings settings = new ScrollBarSettings(rv);
            settings.setHorizontalTrackDrawable(drawable);
        }


        public void setAlwaysDrawHorizontalScrollbarTrack(boolean b){
            ScrollBarSettings settings = new ScrollBarSettings(rv);
            settings.setAlwaysDrawHorizontalTrack(b);
        }

        public void setAlwaysDrawVerticalScrollbarTrack(boolean b){
            ScrollBarSettings settings = new ScrollBarSettings(rv);
            settings.setAlwaysDrawVerticalTrack(b);
        }

        public boolean getAlwaysDrawVerticalScrollbarTrack(){
            ScrollBarSettings settings = new ScrollBarSettings(rv);
            return settings.getAlwaysDrawVerticalTrack();
        }

        public boolean getAlwaysDrawHorizontalScrollbarTrack(){
            ScrollBarSettings settings = new ScrollBarSettings(rv);
            return settings.getAlwaysDrawHorizontalTrack();
        }

        public void setScrollBarAlpha(int alpha){
            ScrollBarSettings settings = new ScrollBarSettings(rv);
            settings.setAlpha(alpha);
        }

        public void setScrollBarStyle(int style){
            rv.setScrollBarStyle(style);
        }

        /**
         * Values for setScrollBarStyle.
         */
        public static final int SCROLLBARS_INSIDE_INSET = View.SCROLLBARS_INSIDE_INSET,
                SCROLLBARS_INSIDE_OVERLAY = View.SCROLLBARS_INSIDE_OVERLAY,
                SCROLLBARS_OUTSIDE_INSET = View.SCROLLBARS_OUTSIDE_INSET,
                SCROLLBARS_OUTSIDE_OVERLAY = View.SCROLLBARS_OUTSIDE_OVERLAY;


        public void setOverScrollMode(int mode){
            rv.setOverScrollMode(mode);
        }

        public int getOverScrollMode(){
            return rv.getOverScrollMode();
        }

        /**
         * OVER_SCROLL_* go to setOverScrollMode. SCROLLBAR_POSITION_* go to
         * setVerticalScrollbarPosition.
         */
        public static final int OVER_SCROLL_ALWAYS = View.OVER_SCROLL_ALWAYS,
            OVER_SCROLL_IF_CONTENT_SCROLLS = View.OVER_SCROLL_IF_CONTENT_SCROLLS,
                OVER_SCROLL_NEVER = View.OVER_SCROLL_NEVER,
                SCROLLBAR_POSITION_DEFAULT = View.SCROLLBAR_POSITION_DEFAULT,
                SCROLLBAR_POSITION_LEFT = View.SCROLLBAR_POSITION_LEFT,
                SCROLLBAR_POSITION_RIGHT = View.SCROLLBAR_POSITION_RIGHT;
    }

    public ScrollBar getScrollSettings(){
        return new ScrollBar();
    }

    /**
     * Answered by the layout manager according to its orientation. It needs a manager to be set.
     */
    public boolean getCanScrollHorizontally(){
        return rv.getLayoutManager().canScrollHorizontally();
    }
    public boolean getCanScrollVertically(){
        return rv.getLayoutManager().canScrollVertically();
    }

    /**
     * The single offsets decoration that is active, or null when it is off. Keeping it lets enable
     * skip adding a duplicate and disable remove the exact instance that was added.
     */
    ItemOffsets itemoffsets;
    /**
     * Enabling twice adds the decoration once. Disabling removes it and clears the field, so the
     * next enable creates a new ItemOffsets tied to the current ba and ev.
     */
    public void ItemOffsetsListener(boolean enable){
        if(enable){
            if(itemoffsets==null){
                itemoffsets = new ItemOffsets(ba,ev);
                rv.addItemDecoration(itemoffsets);
            }
        }else{
            if(itemoffsets!=null){
                rv.removeItemDecoration(itemoffsets);
            }
            itemoffsets=null;
        }
    }
    /**
     * Creates a new Listeners helper around rv on each call.
     */
    public Listeners getListeners(){return new Listeners(rv);}
    /**
     * Raises _onupdateviews once for each attached child, in child order, with its view and
     * adapter position; the holder is the sender. The event is raised without checking subExists,
     * and off-screen recycled views are not visited.
     */
    public void UpdateViews(){
        View view;
        RecyclerView.ViewHolder vh;
        for(int i = 0; i <rv.getChildCount(); i++) {
            view = rv.getChildAt(i);
            vh = rv.getChildViewHolder(view);
            ba.raiseEvent(vh,ev + "_onupdateviews",view,vh.getAdapterPosition());
        }
    }
}
