/*
 * Shows a collapsible card of pages, where each page pairs a title and date-time text with a
 * content view. Only the current page's view sits in the content container. Paging, adding,
 * clearing and showFirst share currentIndex and two parallel lists, and they keep the header text,
 * dot indicator and arrow buttons in step with it. A header click only asks the listener for the
 * opposite state; the look changes only when setExpanded is called. initViews runs in the
 * constructor, so every view field is set before any other method uses it.
 */
package widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import ch.dalranex.esmartlive.oldui.gui.DotsView;
import ch.dalranex.esmartlive.oldui.gui.gotham.GothamTextView;

import app.res2.IdResIds;
import app.res2.ResourceIds;
import app.res2.ResourceIdsB;

import java.util.ArrayList;
import java.util.List;

public class CarouselLayout extends RelativeLayout {

    public CarouselLayout(Context context) {
        super(context);
        initViews();
    }

    public interface ExpandListener {
        void onExpandedChanged(boolean expanded);
    }

    /**
     * May be null, in which case header clicks do nothing.
     */
    private ExpandListener listener;

    private DotsView dotsView;
    private ImageView expandIcon;
    private ImageView prevButton;
    private ImageView nextButton;
    private ImageView icon;
    private GothamTextView titleView;
    private GothamTextView dateTimeView;

    private LinearLayout footer;
    private LinearLayout contentContainer;

    /**
     * Set on attach and cleared on detach; isAttached reports it.
     */
    private boolean attached;
    /**
     * Mirrors the last setExpanded value; the header click requests its inverse, and showFirst
     * acts only while it is true.
     */
    private boolean expanded;

    /**
     * Parallel to pageViews: entry i holds the title and date-time for view i, so both lists must
     * grow and be replaced together.
     */
    private List<Pair<String,String>> pages = new ArrayList<>();
    private List<View> pageViews = new ArrayList<>();

    /**
     * Index of the page shown; it stays 0 when there are no pages.
     */
    private int currentIndex;

    private void initViews() {
        // Inflates the layout into this view; every findViewById lookup below depends on it.
        View.inflate(getContext(), IdResIds.carousel, this);

        dotsView = findViewById(ResourceIds.dots);
        titleView = findViewById(ResourceIds.title);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        dateTimeView = findViewById(ResourceIds.date_time);
        RelativeLayout header = findViewById(ResourceIds.header);
        contentContainer = findViewById(ResourceIds.content);
        footer = findViewById(ResourceIds.footer);
        expandIcon = findViewById(ResourceIds.expand_icon);
        prevButton = findViewById(ResourceIds.previous);
        nextButton = findViewById(ResourceIds.next);
        icon = findViewById(ResourceIds.icon);


        header.setOnClickListener(this::onExpandClicked);
        prevButton.setOnClickListener(this::showPrevious);
        nextButton.setOnClickListener(this::showNext);
    }

    private void onExpandClicked(View v) {
        // Passes the inverse of the current state but does not change expanded here.
        if (listener != null) listener.onExpandedChanged(!expanded);
    }

    private void showPrevious(View v) {
        if (currentIndex > 0) {
            currentIndex--;
            // Removes the old page before adding the new one, so the container holds exactly one
            // page view.
            contentContainer.removeAllViews();
            Pair<String,String> page = pages.get(currentIndex);
            titleView.setText(page.first);
            dateTimeView.setText(page.second);
            contentContainer.addView(pageViews.get(currentIndex));
            dotsView.setSelectedIndex(currentIndex);
            updateButtons();
        }
    }

    private void showNext(View v) {
        // Bounded by the page count; with 3 pages it moves only from index 0 or 1.
        if (currentIndex < pageViews.size()-1) {
            currentIndex++;
            contentContainer.removeAllViews();
            Pair<String,String> page = pages.get(currentIndex);
            titleView.setText(page.first);
            dateTimeView.setText(page.second);
            contentContainer.addView(pageViews.get(currentIndex));
            dotsView.setSelectedIndex(currentIndex);
            updateButtons();
        }
    }

    /**
     * Hides an arrow that would step past either end. Branch order matters: the empty check comes
     * first, then the first page, then the last. With 3 pages at index 1, both arrows show.
     */
    private void updateButtons() {
        if (pageViews.size() == 0) {
            prevButton.setVisibility(INVISIBLE);
            nextButton.setVisibility(INVISIBLE);
        }
        else if (currentIndex == 0) {
            prevButton.setVisibility(INVISIBLE);
            nextButton.setVisibility(VISIBLE);
        }
        else if (currentIndex == pageViews.size() - 1) {
            prevButton.setVisibility(VISIBLE);
            nextButton.setVisibility(INVISIBLE);
        }
        else {
            prevButton.setVisibility(VISIBLE);
            nextButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Appends a page; only the first page added is displayed at once, while later ones only raise
     * the dot count and refresh the arrows.
     */
    public void addPage(String title, String dateTime, View page) {
        pages.add(new Pair<>(title, dateTime));
        pageViews.add(page);
        dotsView.setNumDots(pageViews.size());
        if (pageViews.size() == 1){
            titleView.setText(title);
            dateTimeView.setText(dateTime);
            contentContainer.addView(page);
            currentIndex = 0;
        }
        updateButtons();
        invalidate();
    }

    public boolean isAttached() {
        return attached;
    }

    /**
     * Replaces both lists, resets the index and empties the container; the title and date-time
     * texts are left as they were.
     */
    public void clear() {
        pages = new ArrayList<>();
        pageViews = new ArrayList<>();
        currentIndex = 0;
        contentContainer.removeAllViews();
        dotsView.setNumDots(0);
        updateButtons();
        invalidate();
    }

    public void showFirst() {
        // Does nothing when there are no pages, when already on page 0, or while collapsed.
        if (pageViews.size() > 0 && currentIndex != 0) {
            if (expanded) {
                currentIndex = 0;
                contentContainer.removeAllViews();
                Pair<String,String> page = pages.get(currentIndex);
                titleView.setText(page.first);
                dateTimeView.setText(page.second);
                contentContainer.addView(pageViews.get(currentIndex));
                dotsView.setSelectedIndex(currentIndex);
                updateButtons();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The flag is cleared before the superclass handles detaching.
        attached = false;
        super.onDetachedFromWindow();
    }

    public void setDateTime(CharSequence dateTime) {
        dateTimeView.setText(dateTime);
    }

    /**
     * Shows or hides the dots, content and footer together, with GONE freeing their layout space,
     * and swaps the expand icon to match.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if (expanded) {
            dotsView.setVisibility(VISIBLE);
            contentContainer.setVisibility(VISIBLE);
            footer.setVisibility(VISIBLE);
            expandIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), ResourceIdsB.expanded));
        }
        else {
            dotsView.setVisibility(GONE);
            contentContainer.setVisibility(GONE);
            footer.setVisibility(GONE);
            expandIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), ResourceIdsB.collapsed));
        }
    }

    /**
     * resId is a drawable resource id.
     */
    public void setIcon(int resId) {
        icon.setImageDrawable(ContextCompat.getDrawable(getContext(), resId));
    }

    public void setListener(ExpandListener listener) {
        this.listener = listener;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }
}
