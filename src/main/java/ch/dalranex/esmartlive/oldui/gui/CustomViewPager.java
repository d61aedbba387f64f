/*
 * Lays its children out side by side and pages between them with its own touch, fling and snap
 * logic, scrolling the content with a Scroller. onInterceptTouchEvent decides whether a gesture is
 * a horizontal drag to take from the children. onTouchEvent then scrolls by the finger's steps,
 * and on release it picks a page by fling velocity or by drag distance. Each page change starts a
 * Scroller animation toward targetPage, and computeScroll advances it frame by frame. When the
 * animation ends, computeScroll commits currentPage and notifies the OnScreenSwitchListener.
 */
package ch.dalranex.esmartlive.oldui.gui;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

/**
 * A {@link ViewPager} subclass with its own horizontal
 * swipe, fling and snap handling
 */
public class CustomViewPager extends ViewPager {
    /**
     * Called once scrolling to a new screen has finished
     */
    public interface OnScreenSwitchListener {
        void onScreenSwitched(int screen);
    }
    
    private Scroller scroller;
    private OnScreenSwitchListener screenSwitchListener;
    /**
     * currentPage is the last committed page; targetPage is the page an animation is heading to,
     * or -1 when none is pending.
     */
    private int currentPage, targetPage = -1;
    private VelocityTracker velocityTracker;
    private int maxFlingVelocity, touchSlop, minFlingVelocity;

    /**
     * Fling threshold in density-independent units, which initialize turns into pixels per second.
     */
    private static final int SNAP_VELOCITY = 600;
    /**
     * Milliseconds for a snap across one full page width; shorter distances get a proportional
     * share.
     */
    private static final int DURATION = 500;

    private float touchStartX, touchStartY;
    /**
     * 0 while the gesture is undecided, 1 once it is a horizontal drag owned by this pager, and -1
     * once it has moved vertically and is left to the children.
     */
    private int dragState = 0;
    private boolean firstLayout = true;
    private int lastWidth = -1;

    private Point displaySize = new Point();

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    /**
     * Initialize the scroller and the touch thresholds
     */
    private void initialize() {
        scroller = new Scroller(getContext());

        final DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(metrics);
        minFlingVelocity = (int) (SNAP_VELOCITY * metrics.density);

        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Will set the current page of this control
     */
    private void applyCurrentScreen(int whichScreen, boolean animate) {
        // Clamped to the valid pages, so with 5 children 7 becomes 4 and -2 becomes 0. The
        // animated path clamps again and commits once more when the scroll finishes.
        currentPage = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        if (animate)
            startScrollToScreen(whichScreen, 500);
        else
            scrollTo(currentPage * getWidth(), 0);
        invalidate();
    }
    
    public void setCurrentScreen(final int whichScreen, final boolean animate) {
        // Posted so it runs later on the UI thread, where it reads getWidth and getChildCount.
        post(() -> applyCurrentScreen(whichScreen, animate));
    }

    /**
     * Move the scroll area to the nearest screen
     */
    private void snapToNearestScreen() {
        final int width = getWidth();
        // A drag must pass a quarter page to flip. With width 800, page 2 and scrollX 1350, delta
        // is -250, which is past 200, so the result is page 1; scrollX 1450 gives -150 and returns
        // to page 2.
        final int delta = getScrollX() - currentPage * width;
        int newPage = currentPage;
        if (delta < 0 && currentPage != 0 && width/4 < -delta)
            newPage -= 1;
        else if (delta > 0 && currentPage+1 != getChildCount() && width/4 < delta)
            newPage += 1;

        smoothScrollToScreen(newPage);
    }

    /**
     * Will smoothly scroll to the given page
     * @see CustomViewPager#snapToNearestScreen()
     * @param whichScreen The index of the page to scroll to
     */
    private void smoothScrollToScreen(final int whichScreen) {
        startScrollToScreen(whichScreen, -1);
    }

    /**
     * Start the scrolling animation
     * @param whichScreen   The index of the target page
     * @param duration      The duration of the animation
     */
    private void startScrollToScreen(final int whichScreen, final int duration) {
        targetPage = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        final int delta = targetPage * getWidth() - getScrollX();
        // A negative duration means proportional: 400 pixels on an 800-wide page take 500*0.5 =
        // 250 ms.
        if (duration < 0)
            scroller.startScroll(getScrollX(), 0, delta, 0,
                (int)(DURATION * ((float) Math.abs(delta) / getWidth())));
        else
            scroller.startScroll(getScrollX(), 0, delta, 0, duration);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Runs while drawing, and postInvalidate asks for another frame until the Scroller
        // finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
        else if (targetPage != -1) {
            // Because the page is committed only here, getCurrentScreen reports the old page
            // during the animation, and the listener fires once per finished scroll.
            currentPage = Math.max(0, Math.min(targetPage, getChildCount() - 1));
            if (screenSwitchListener != null)
                screenSwitchListener.onScreenSwitched(currentPage);
            targetPage = -1;
        }    
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch(ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = ev.getY();
                touchStartX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // A decision holds for the rest of the gesture; returning true sends the children
                // a cancel and routes later events to onTouchEvent.
                if (dragState == 1) return true;
                if (dragState == -1) return false;

                final int xDist = (int) Math.abs(ev.getX() - touchStartX);
                final int yDist = (int) Math.abs(ev.getY() - touchStartY);

                // If one move passes both slops, it ends as -1. A horizontal drag is intercepted
                // from the following move, with touchStartX reset to this point.
                if (xDist > touchSlop) {
                    dragState = 1;
                    touchStartX = ev.getX();
                }
                if (yDist > touchSlop)
                    dragState = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                dragState = 0;
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Places children left to right from x=0 by measured width, and GONE children take no
        // space.
        int childRight, childLeft = 0;
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                childRight = childLeft + child.getMeasuredWidth();
                child.layout(childLeft, 0, childRight, child.getMeasuredHeight());
                childLeft = childRight;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        for (int i = 0, count = getChildCount(); i < count; i++)
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);

        // The first pass jumps straight to currentPage. A later width change starts a zero-length
        // scroll to the current page using the display width, which then commits like any finished
        // scroll.
        if (firstLayout) {
            scrollTo(currentPage * width, 0);
            firstLayout = false;
        }
        else if (width != lastWidth) {
            ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getSize(displaySize);
            targetPage = Math.max(0, Math.min(getCurrentScreen(), getChildCount() - 1));
            int delta = targetPage * displaySize.x - getScrollX();
            scroller.startScroll(getScrollX(), 0, delta, 0, 0);
        }
        lastWidth = width;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null)
            velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);

        final int action = event.getAction();
        final float x = event.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Touching during an animation stops it and treats the touch as a drag from the
                // current position.
                final boolean wasScrolling = !scroller.isFinished();
                if (wasScrolling)
                    scroller.abortAnimation();
                touchStartX = x;
                dragState = wasScrolling ? 1 : 0;
                break;
            case MotionEvent.ACTION_MOVE:
                int xDist = (int) Math.abs(x - touchStartX);
                if (xDist > touchSlop)
                    dragState = 1;
                if (dragState == 1) {
                    // A positive deltaX means the finger moved left, so the content scrolls right.
                    final int deltaX = (int) (touchStartX - x);
                    touchStartX = x;
                    final int scrollX = getScrollX();
                    if (deltaX < 0) {
                        // Scrolling left is clamped at 0, so scrollX 30 with deltaX -50 scrolls by
                        // -30.
                        if (scrollX > 0)
                            scrollBy(Math.max(-scrollX, deltaX), 0);
                    }
                    else if (deltaX > 0) {
                        // Scrolling right stops when the last child's right edge reaches the
                        // pager's right edge.
                        final int availableDeltaX =
                            getChildAt(getChildCount()-1).getRight() - scrollX - getWidth();
                        if (availableDeltaX > 0)
                            scrollBy(Math.min(availableDeltaX, deltaX), 0);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragState == 1) {
                    final VelocityTracker velocityTracker = this.velocityTracker;
                    // Velocity is in pixels per second, capped at the system's maximum fling
                    // speed.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    final int velocityX = (int) velocityTracker.getXVelocity();

                    // A fast swipe right goes back a page and a fast swipe left goes forward,
                    // except at the first or last page; slower releases use the quarter-page rule.
                    if (velocityX > minFlingVelocity && currentPage > 0)
                        smoothScrollToScreen(currentPage - 1);
                    else if (velocityX < -minFlingVelocity && currentPage < getChildCount() - 1)
                        smoothScrollToScreen(currentPage + 1);
                    else
                        snapToNearestScreen();

                    if (this.velocityTracker != null) {
                        this.velocityTracker.recycle();
                        this.velocityTracker = null;
                    }
                }
                dragState = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragState = 0;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * @return The index representing the current page
     */
    public int getCurrentScreen() {
        return currentPage;
    }

    /**
     * Assign the listener {@link OnScreenSwitchListener} to this object
     * @param screenSwitchListener  The listener to add
     */
    public void setOnScreenSwitchListener(OnScreenSwitchListener screenSwitchListener) {
        this.screenSwitchListener = screenSwitchListener;
    }
}
