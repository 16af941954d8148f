/*
 * Turns a list of picture URLs into pre-built zoomable pages in a pager and opens on the requested
 * one; every page is created in onCreate, and the adapter only attaches and detaches them.
 */
package com.rendador.meridians.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.rendador.meridians.R;
import com.rendador.meridians.zoom.PhotoView;
import com.rendador.meridians.zoom.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Shows pictures full screen, one zoomable page each: the extra "imgs" is the list of their URLs
 * and "ID" the page to open first. GalleryActivity3 beside it shows one local uri.
 */
@ContentView(R.layout.plugin_camera_gallery2)
public class GalleryActivity2 extends Activity {
    @ViewInject(R.id.gallery02)
    private ViewPagerFixed pager;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // xUtils sets the layout from @ContentView, fills pager and hooks onBack; it has to run
        // before pager is used.
        x.view().inject(this);
        List<String> imgs = (List<String>) getIntent().getSerializableExtra("imgs");
        final List<View> pages = new ArrayList<>();
        // Without the extra there are no pages and the pager stays empty.
        if (imgs != null) {
            for (String url : imgs) {
                PhotoView img = new PhotoView(this);
                img.setBackgroundColor(0xffffffff);
                // Glide loads each picture asynchronously into its page.
                Glide.with(this).load(url).into(img);
                pages.add(img);
            }
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The same view object is added again each time the page returns, which is why
                // isViewFromObject compares identity and destroyItem only takes it out of the
                // container.
                container.addView(pages.get(position), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        pager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.ui_10_dip));
        // Index of the page shown first; 0 when the extra is absent.
        pager.setCurrentItem(getIntent().getIntExtra("ID", 0));
    }

    @Event(R.id.iv_back)
    private void onBack(View view) {
        finish();
    }
}
