// Stand-in for the SlidingMenu library (com.jeremyfeinstein.slidingmenu.lib): a menu that toggle() shows over
// the activity's content and hides again. Only the members the app calls; mode, touch mode and fade are not used.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class SlidingMenu extends FrameLayout {
    /** The menu and its shadow; hidden while the menu is closed, drawn above the content when open. */
    private final LinearLayout behind;
    private int shadowWidth;
    private int shadowDrawable;
    private int behindOffset;

    public SlidingMenu(Context context) {
        super(context);
        behind = new LinearLayout(context);
        behind.setVisibility(GONE);
        addView(behind);
    }

    public void setMode(int mode) {
    }

    public void setTouchModeAbove(int mode) {
    }

    public void setFadeDegree(float degree) {
    }

    public void setFadeEnabled(boolean enabled) {
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
    }

    public void setShadowDrawable(int resId) {
        shadowDrawable = resId;
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
    }

    /**
     * Moves the views of the activity's content into this layout, under the menu, and puts this
     * layout in their place. The slide style is not used: the open menu covers the content.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            addView(child, getChildCount() - 1);
        }
        content.addView(this);
    }

    /**
     * Inflates the menu layout. The menu is as wide as this layout less the behind offset; the
     * shadow lies beside it, inside that offset.
     */
    public void setMenu(int layoutResId) {
        View menu = LayoutInflater.from(getContext()).inflate(layoutResId, behind, false);
        behind.addView(menu, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        View shadow = new View(getContext());
        shadow.setBackgroundResource(shadowDrawable);
        behind.addView(shadow, new LinearLayout.LayoutParams(shadowWidth, LayoutParams.MATCH_PARENT));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.rightMargin = behindOffset - shadowWidth;
        behind.setLayoutParams(params);
    }

    public void toggle() {
        behind.setVisibility(behind.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }
}
