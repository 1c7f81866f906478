package ebay.favorites.activity;

import android.widget.AbsListView;

/**
 * A screen with one list or grid whose image loading pauses while it scrolls.
 */
public abstract class AbsListViewBaseActivity extends BaseActivity {

    protected AbsListView listView;
    protected boolean pauseOnScroll = false;
    protected boolean pauseOnFling = true;

    @Override
    public void onResume() {
        super.onResume();
        applyScrollListener();
    }

    public abstract void applyScrollListener();
}
