// Stand-in for the B4A runtime's TabStripViewPager (TabStrip): a row of tab titles over androidx's ViewPager.
// Each LoadLayout adds a page; a page change raises <event>_PageSelected(Position).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class TabStripViewPager extends ViewWrapper<LinearLayout> {
    /**
     * The tab colours are fixed here, whereas the B4A TabStrip takes its tab text and indicator
     * colours from designer properties.
     */
    static final int SELECTED = 0xFFCB2027, UNSELECTED = 0xFF757575;

    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        if (!keepOldObject)
            setObject(new Strip(ba, eventName));
        super.innerInitialize(ba, eventName, true);
    }

    private Strip strip() {
        return (Strip) getObject();
    }

    /** Adds a page titled title and builds the layout in it, sized to the room under the titles. */
    public void LoadLayout(String layoutFile, CharSequence title) throws Exception {
        Strip s = strip();
        BALayout page = new BALayout(s.getContext());
        LayoutBuilder.loadLayout(layoutFile, s.ba, page, getWidth(), getHeight() - s.titleHeight);
        s.addPage(page, title);
    }

    public void ScrollTo(int index, boolean smooth) {
        strip().pager.setCurrentItem(index, smooth);
    }

    public int getCurrentPage() {
        return strip().pager.getCurrentItem();
    }

    /** The view: the title row above the pager. It keeps the pages, so any wrapper over it works. */
    static class Strip extends LinearLayout {
        final BA ba;
        final int titleHeight;
        final LinearLayout titles;
        final ViewPager pager;
        final ArrayList<View> pages = new ArrayList<>();

        Strip(final BA ba, final String eventName) {
            super(ba.context);
            this.ba = ba;
            setOrientation(VERTICAL);
            Context c = ba.context;
            titleHeight = Math.round(40 * c.getResources().getDisplayMetrics().density);
            titles = new LinearLayout(c);
            titles.setBackgroundColor(Color.WHITE);
            addView(titles, new LayoutParams(LayoutParams.MATCH_PARENT, titleHeight));
            pager = new ViewPager(c);
            pager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return pages.size();
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    container.addView(pages.get(position));
                    return pages.get(position);
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView((View) object);
                }
            });
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    mark(position);
                    ba.raiseEventFromUI(Strip.this, eventName + "_pageselected", position);
                }
            });
            addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }

        void addPage(View page, CharSequence title) {
            final int index = pages.size();
            pages.add(page);
            TextView t = new TextView(getContext());
            t.setText(title);
            t.setGravity(Gravity.CENTER);
            t.setOnClickListener(v -> pager.setCurrentItem(index, true));
            titles.addView(t, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            pager.getAdapter().notifyDataSetChanged();
            pager.setOffscreenPageLimit(Math.max(1, pages.size()));
            mark(pager.getCurrentItem());
        }

        void mark(int selected) {
            for (int i = 0; i < titles.getChildCount(); i++) {
                TextView t = (TextView) titles.getChildAt(i);
                t.setTextColor(i == selected ? SELECTED : UNSELECTED);
                t.setTypeface(null, i == selected ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
    }
}
