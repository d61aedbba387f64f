/*
 * Shows a two-page swipeable switch between manual and automatic mode, with previous and next
 * arrows that step one page at a time. The constructor inflates the layout into this view and only
 * then runs initViews, because initViews looks up the pager and arrows among the inflated
 * children. Page changes, whether by swipe, arrow or setMode, arrive at onPageSelected, which
 * refreshes the arrow states and tells the ModeListener whether AUTO is now showing.
 */
package ch.dalranex.esmartlive.newui.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.res2.IdResIds;
import app.res2.ResourceIds;
import app.res2.StringValueIds;

import java.lang.ref.WeakReference;

public class AutoManualSwitcherView extends ConstraintLayout implements ViewPager.OnPageChangeListener
{
    public AutoManualSwitcherView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setContentView(IdResIds.t);

        initViews();
    }

    public static interface ModeListener
    {
        void onAutoModeChanged(boolean yes);
    }

    /**
     * Declaration order fixes the pages: MANUAL is page 0 and AUTO is page 1, since getCount and
     * the page lookups all read Mode.values() in this order.
     */
    private enum Mode
    {
        MANUAL(StringValueIds.i2),
        AUTO(StringValueIds.Z1);

        private int labelRes;

        private Mode(int labelRes)
        {
            this.labelRes = labelRes;
        }

        public int getLabelRes()
        {
            return labelRes;
        }
    }

    private class ModeAdapter extends PagerAdapter
    {
        /**
         * Held weakly, so the adapter alone does not keep the Context reachable; instantiateItem
         * reads it to get its inflater.
         */
        private WeakReference<Context> context;

        public ModeAdapter(Context context)
        {
            this.context = new WeakReference<Context>(context);
        }

        @Override public int getCount()
        {
            return Mode.values().length;
        }

        @Override public boolean isViewFromObject(View view, Object o)
        {
            return view == o;
        }

        public Mode getModeAt(int index)
        {
            return Mode.values()[index];
        }

        /**
         * The page is inflated unattached and then added by hand. The view itself is the page key,
         * which isViewFromObject compares by identity and destroyItem removes.
         */
        @Override public Object instantiateItem(ViewGroup container, int position)
        {
            Mode mode = Mode.values()[position];

            LayoutInflater inflater = LayoutInflater.from(context.get());

            View itemView = inflater.inflate(IdResIds.u, container, false);
            TextView descRef = itemView.findViewById(ResourceIds.D5);
            descRef.setText(mode.getLabelRes());

            container.addView(itemView);

            return itemView;
        }

        @Override public void destroyItem(ViewGroup container, int position, Object object)
        {
            container.removeView((View) object);
        }

        /**
         * Returns the Mode's ordinal as its page index; isAutoSelected and setMode pass Mode
         * constants here, so AUTO maps to 1 and MANUAL to 0.
         */
        @Override public int getItemPosition(Object object)
        {
            return ((Mode) object).ordinal();
        }
    }

    private ModeAdapter adapter;
    private ViewPager pager;
    private ImageView previousButton;
    private ImageView nextButton;
    private ModeListener listener;

    /**
     * True only when the current page equals AUTO's index, e.g. page 1 returns true and page 0
     * returns false.
     */
    public boolean isAutoSelected()
    {
        return pager.getCurrentItem() == adapter.getItemPosition(Mode.AUTO);
    }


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
            listener.onAutoModeChanged(adapter.getModeAt(position) == Mode.AUTO);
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
     * With two pages, page 0 enables only next and page 1 enables only previous; initViews also
     * runs this once for the starting page.
     */
    private void updateArrows()
    {
        previousButton.setEnabled(pager.getCurrentItem() != 0);
        nextButton.setEnabled(pager.getCurrentItem() != (adapter.getCount() - 1));
    }

    private void initViews()
    {
        pager = findViewById(ResourceIds.K5);

        adapter = new ModeAdapter(getContext());
        pager.setAdapter(adapter);

        pager.addOnPageChangeListener(this);

        // Captured so the anonymous click listeners can call the private handlers on this view.
        final AutoManualSwitcherView switcher = this;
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

        updateArrows();
    }

    /**
     * Inflates the layout with this view as parent, so the layout's children are attached directly
     * to it.
     */
    protected void setContentView(int layoutResID)
    {
        View.inflate(getContext(), layoutResID, this);
    }

    /**
     * Selects page 1 for true and page 0 for false; an actual page change goes through
     * onPageSelected and so reaches the listener.
     */
    public void setMode(boolean isAutoMode)
    {
        pager.setCurrentItem(isAutoMode ? adapter.getItemPosition(Mode.AUTO) : adapter.getItemPosition(Mode.MANUAL));
    }

    public void setListener(ModeListener listener)
    {
        this.listener = listener;
    }
}
