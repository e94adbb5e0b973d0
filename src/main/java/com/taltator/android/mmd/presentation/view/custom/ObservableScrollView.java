/*
 * Parallax scroll view that reports every scroll position change to one optional listener and can
 * turn touch scrolling off. The listener runs after the parent's own scroll handling, with the new
 * and old offsets.
 */
package com.taltator.android.mmd.presentation.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.nirhart.parallaxscroll.views.ParallaxScrollView;

public class ObservableScrollView extends ParallaxScrollView {

	/**
	 * Only one listener is kept; setting another replaces it, and null stops callbacks.
	 */
	private ScrollViewListener scrollViewListener = null;
	private boolean scrollable = true;

	public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ObservableScrollView(Context context) {
		super(context);
	}

	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
		}
	}


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
       // When scrolling is off, the event is left unconsumed; code that calls scrollTo can still
       // move the view.
       return scrollable ? super.onTouchEvent(ev) : false;
    }

    /**
     * Enables or disables scrolling by touch.
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public interface ScrollViewListener {

        void onScrollChanged(ObservableScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
