/*
 * Builds a picture banner from two children: a ViewPager that fills the layout and a row of dots
 * added on top of it. setImagesUrl rebuilds the dots and gives the pager a fresh adapter, which
 * creates one ImageView per address. The pager's page-change listener repaints the dots, so the
 * red dot follows swipes. Taps go to an optional listener with the page's position.
 */
package com.rendador.meridians.util;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rendador.meridians.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture banner of the goods and expert pages: the pictures in a pager that is swiped, a dot
 * for each below them (red for the one shown), and a tap reports the picture's position.
 */
public class FlyBanner extends RelativeLayout {
    private final ViewPager pager;
    private final LinearLayout dots;
    /**
     * Starts as an empty list, so the adapter reports zero pages if it is asked before
     * setImagesUrl runs.
     */
    private List<String> imagesUrl = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public FlyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // The pager is added first and the dots second, so the dots are drawn above the pictures
        // at the bottom centre, 8dp from the edge.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dotsParams.addRule(ALIGN_PARENT_BOTTOM);
        dotsParams.addRule(CENTER_HORIZONTAL);
        dotsParams.bottomMargin = dp(8);
        addView(dots, dotsParams);
        // Each selected page repaints the whole dot row, which keeps the dots in step with swipes.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setImagesUrl(List<String> imagesUrl) {
        // A null list becomes an empty one, so the banner shows no pages and no dots instead of
        // failing on size().
        this.imagesUrl = imagesUrl == null ? new ArrayList<String>() : imagesUrl;
        dots.removeAllViews();
        for (int i = 0; i < this.imagesUrl.size(); i++) {
            // Each dot is an 8dp square with 4dp on each side; its look comes only from the
            // background that showDot sets.
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dp(8), dp(8));
            dotParams.setMargins(dp(4), 0, dp(4), 0);
            dots.addView(new View(getContext()), dotParams);
        }
        // A new adapter is set on every call, so the pager rebuilds its pages from the current
        // list.
        pager.setAdapter(new ImagesAdapter());
        // The pager starts on page 0, so this marks the first dot; with no pictures there are no
        // dots and nothing changes.
        showDot(0);
    }

    private void showDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            // Exactly one dot gets the red shape. A position outside the list leaves every dot in
            // the unselected shape.
            dots.getChildAt(i).setBackgroundResource(i == position
                    ? R.drawable.guide_circle_shape_red : R.drawable.guide_circle_shape_select);
        }
    }

    private int dp(int value) {
        // Adding 0.5 before the cast rounds to the nearest pixel: at density 1.33, dp(8) is 10.64
        // + 0.5 = 11.14, which gives 11.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class ImagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imagesUrl.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * position is final, so each page's click listener reports its own index, not the page
         * that is currently selected.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageInit.initIsNullByGlide(getContext(), imageView, imagesUrl.get(position));
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(imageView);
            // The view itself is returned as the page's key, which is what the identity test in
            // isViewFromObject depends on.
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page that instantiateItem added, so the container holds only the pages
            // the pager keeps alive.
            container.removeView((View) object);
        }
    }
}
