/*
 * Combines a pager, a row of dots and a title into a slide show inflated from a layout. The titles
 * list matches the pager's pages by index. The pager calls showSlide when the screen switches, and
 * it moves the selected dot and the title to that index.
 */
package ch.dalranex.esmartlive.oldui.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import app.res2.R;

import java.util.ArrayList;
import java.util.List;

public class SlideView extends RelativeLayout {

	private   CustomViewPager pager;
	private   DotsView      dots;
	private   TitleTextView  title;
	private   List<String>    titles = new ArrayList<>();
	
	public SlideView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews();
	}

	private void initViews() {
		View.inflate(getContext(), R.IdResIds.slide_view, this);
		
		pager = (CustomViewPager) findViewById(R.ResourceIds.slide_pager);
		dots = (DotsView) findViewById(R.ResourceIds.slide_dots);
		title = (TitleTextView) findViewById(R.ResourceIds.slide_title);
	}
	
	private void showSlide(int slide) {
		dots.setSelectedIndex(slide);
		title.setText(titles.get(slide));
	}

	/**
	 * add slide
	 * @param titleStr the slide's title text
	 * @param content the slide's view
	 */
	public void addSlide(String titleStr, View content) {
		titles.add(titleStr);
		// The dot count follows the number of titles, and the title goes back to the first slide's
		// text on every add.
		dots.setNumDots(titles.size());
		title.setText(titles.get(0));
		pager.addView(content);
		// The same listener is set again on each add; it keeps the dots and title in step as the
		// pager switches screens.
		pager.setOnScreenSwitchListener(this::showSlide);
		invalidate();
	}

	public void clearSlides() {
		pager.removeAllViews();
		dots.setNumDots(0);
		// The title text is not cleared; only the pages, the dots and the title list are reset.
		titles = new ArrayList<>();
	}

	public int getCurrentSlide() {
		return pager.getCurrentScreen();
	}

	public int getDotsHeight() {
		return dots.getMeasuredHeight();
	}

	public int getPagerHeight() {
		return pager.getMeasuredHeight();
	}

	public int getSize() {
		return dots.getNumDots();
	}

	public int getTitleHeight() {
		return title.getMeasuredHeight();
	}

	public void setCurrentSlide(int item) {
		// Updates the pager, dots and title directly rather than through showSlide. item must be a
		// valid index into titles, or get throws.
		pager.setCurrentScreen(item,false);
		dots.setSelectedIndex(item);
		title.setText(titles.get(item));
	}
}
