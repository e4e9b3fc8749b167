// Stand-in for io.github.zhpanvip:bannerviewpager (BannerViewPager, not served): a ViewPager2 that loops through its pages every few seconds.
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public class BannerViewPager<T> extends RelativeLayout implements DefaultLifecycleObserver {
    /**
     * The page turns every 3000 ms, and this stub offers no way to change that, unlike the
     * library's setInterval.
     */
    private static final long INTERVAL = 3000L;

    private final ViewPager2 viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T> adapter;
    private boolean looping;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.isLooping()) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BaseBannerAdapter<T> getAdapter() {
        return adapter;
    }

    /** The loop stops while the owner is paused and for good once it is destroyed. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    public void create(List<? extends T> data) {
        if (adapter == null) throw new IllegalStateException("You must set adapter for BannerViewPager");
        adapter.setData(data);
        viewPager.setAdapter(adapter);
        // Looping and auto-play follow only the item count here (more than one item), since this
        // stub has no setCanLoop or setAutoPlay as the library does.
        if (adapter.isLooping()) {
            // Start in the middle so the user can swipe back as far as forward.
            viewPager.setCurrentItem(BaseBannerAdapter.LOOP_PAGES / 2 * adapter.getListSize(), false);
        }
        startLoop();
    }

    /** Shows data item {@code item}, moving the least distance from the current page. */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getListSize() == 0) return;
        int current = viewPager.getCurrentItem();
        int base = adapter.isLooping() ? current - current % adapter.getListSize() : 0;
        viewPager.setCurrentItem(base + item, smoothScroll);
    }

    public int getCurrentItem() {
        return adapter == null || adapter.getListSize() == 0 ? 0 : viewPager.getCurrentItem() % adapter.getListSize();
    }

    public void startLoop() {
        if (!looping && adapter != null && adapter.isLooping()) {
            looping = true;
            handler.postDelayed(nextPage, INTERVAL);
        }
    }

    public void stopLoop() {
        looping = false;
        handler.removeCallbacks(nextPage);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        startLoop();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        stopLoop();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        stopLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }
}
