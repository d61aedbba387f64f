/*
 * Presents a caller-supplied list of IconLabel items as swipeable pages, each showing its item's
 * label, with previous and next arrows that step one page. setItems swaps the list into the
 * adapter and refreshes the pager, and setSelector jumps to the item with a given resId. Each page
 * change reaches onPageSelected, which refreshes the arrows and reports the shown item to the
 * SelectionListener. setEnabled gates both the arrows and swiping.
 */
package ch.dalranex.esmartlive.newui.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.res2.IdResIds;
import app.res2.ResourceIds;

import java.lang.ref.WeakReference;
import java.util.List;

public class HorizontalSelectorView extends ConstraintLayout implements ViewPager.OnPageChangeListener
{
    public HorizontalSelectorView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initViews();
    }

    /**
     * Arrows are recomputed at once, so disabling turns both off whatever the page. The pager's
     * touch listener returns true while disabled, consuming touches so swipes are ignored, and
     * false otherwise; each call replaces the previous touch listener.
     */
    @Override public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        previousButton.setEnabled(pager.getCurrentItem() != 0 && enabled);
        nextButton.setEnabled(pager.getCurrentItem() != (adapter.getCount() - 1) && enabled);
        pager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return !enabled;
            }
        });
    }

    private class ItemAdapter extends PagerAdapter {
        private WeakReference<Context> context;
        /**
         * Raw list of IconLabel items supplied through setItems; it is null until then, and
         * getCount reports that as zero pages.
         */
        private List items;

        public ItemAdapter(Context context) {
            this.context = new WeakReference<Context>(context);
        }

        @Override public int getCount() {
            return (items != null) ? items.size() : 0;
        }

        @Override public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        /**
         * Casts the list entry to IconLabel; onPageSelected uses it to tell the listener which
         * item is showing.
         */
        public IconLabel getItemAt(int index) {
            return (IconLabel) items.get(index);
        }

        /**
         * The returned view doubles as the page's key object for isViewFromObject and destroyItem.
         */
        @Override public Object instantiateItem(ViewGroup container, int position) {
            final IconLabel setting = (IconLabel) items.get(position);

            LayoutInflater inflater = LayoutInflater.from(context.get());

            View itemView = inflater.inflate(IdResIds.r0, container, false);
            TextView descRef = itemView.findViewById(ResourceIds.a6);
            descRef.setText(setting.getLabel());

            container.addView(itemView);

            return itemView;
        }

        @Override public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        public void setItems2(List items) {
            this.items = items;
        }

        public int positionOfId(int resId) {
            // The first item whose resId matches wins. With no match, or before setItems, it falls
            // back to page 0.
            for (int i = 0; items != null && i < items.size(); i++) {
                if (((IconLabel) items.get(i)).getResId() == resId)
                    return i;
            }
            return 0;
        }
    }

    public static interface SelectionListener
    {
        void onItemSelected(IconLabel item);
    }

    private ItemAdapter adapter;
    private ViewPager pager;
    private ImageView previousButton;
    private ImageView nextButton;
    private SelectionListener listener;

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override public void onPageScrollStateChanged(int state)
    {
    }

    @Override public void onPageSelected(int position)
    {
        updateArrows();
        if (listener != null)
        {
            listener.onItemSelected(adapter.getItemAt(position));
        }

    }

    private void onPreviousClicked(View v)
    {
        pager.setCurrentItem(pager.getCurrentItem() - 1);
    }

    private void onNextClicked(View v)
    {
        pager.setCurrentItem(pager.getCurrentItem() + 1);
    }

    /**
     * Each arrow needs both a neighbouring page and an enabled view, e.g. with 3 items on page 2,
     * next is off because 2 == 3 - 1, and previous is on only while enabled.
     */
    private void updateArrows()
    {
        previousButton.setEnabled(pager.getCurrentItem() != 0 && isEnabled());
        nextButton.setEnabled(pager.getCurrentItem() != (adapter.getCount() - 1) && isEnabled());
    }

    private void setContentView(int layoutResID)
    {
        View.inflate(getContext(), layoutResID, this);
    }
    private void initViews()
    {
        // Inflation must come first, since every lookup below searches the inflated children.
        setContentView(IdResIds.q0);
        pager = findViewById(ResourceIds.K5);

        adapter = new ItemAdapter(getContext());
        pager.setAdapter(adapter);

        pager.addOnPageChangeListener(this);

        final HorizontalSelectorView switcher = this;
        previousButton = findViewById(ResourceIds.K2);
        previousButton.setOnClickListener(new OnClickListener()
        {
            @Override public void onClick(View v)
            {
                switcher.onPreviousClicked(v);
            }
        });

        nextButton = findViewById(ResourceIds.S4);
        nextButton.setOnClickListener(new OnClickListener()
        {
            @Override public void onClick(View v)
            {
                switcher.onNextClicked(v);
            }
        });

        // Sets the arrow states for the starting page.
        updateArrows();
    }

    /**
     * notifyDataSetChanged makes the pager rebuild its pages for the new list; this method does
     * not itself call updateArrows.
     */
    public void setItems(List<IconLabel> items) {
        adapter.setItems2(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Looks the page up by resource id, so call it after setItems; e.g. if the matching item sits
     * at index 2, the pager moves to page 2.
     */
    public void setSelector(int resId) {
        pager.setCurrentItem(adapter.positionOfId(resId));
    }

    public void setListener(SelectionListener listener)
    {
        this.listener = listener;
    }

    /**
     * After this, page changes still update the arrows but report to no one.
     */
    public void clearListener() { this.listener = null; }
}
