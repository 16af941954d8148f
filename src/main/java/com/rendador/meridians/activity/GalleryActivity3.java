/*
 * Shows one image, named by the "uri" extra, as a zoomable PhotoView page inside a pager, and lets
 * the user switch between portrait and landscape. onCreate injects the views with xUtils and
 * builds the page list through initListViews. It then posts a LOADBITMAP message, and the handler
 * creates MyPageAdapter and attaches it, so the pager gets its adapter only after onCreate has
 * returned. The fullscreen button flips the requested orientation, and onConfigurationChanged
 * hides the action bar in landscape. onBackPressed uses getScreenOrientation to bring landscape
 * back to portrait before it lets Back close the screen.
 */
package com.rendador.meridians.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.rendador.meridians.R;
import com.rendador.meridians.zoom.PhotoView;
import com.rendador.meridians.zoom.ViewPagerFixed;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.plugin_camera_gallery2)
public class GalleryActivity3 extends Activity
{
    @ViewInject(R.id.gallery02)
    private ViewPagerFixed pager;
    @ViewInject(R.id.iv_back)
    private ImageButton iv_back;
    @ViewInject(R.id.llyt_actionbar_bar)
    private LinearLayout llyt_actionbar_bar;
    @ViewInject(R.id.llyt_camera_gallery)
    private LinearLayout llyt_camera_gallery;
    @ViewInject(R.id.ib_fullscreen)
    private ImageButton ib_fullscreen;

    /**
     * Created lazily by initListViews; the adapter holds a reference to this same list rather than
     * a copy.
     */
    private ArrayList<View> listViews = null;
    /**
     * Index of the page last selected, written by pageChangeListener.
     */
    private int location = 0;

    private MyPageAdapter adapter;
    private Intent intent;
    /**
     * Page shown first, from the "ID" extra with a default of 0; ViewPager clamps it to the last
     * page, so with the single page built here any positive value lands on page 0.
     */
    private int id;
    private Uri uri;

    /**
     * Message code that tells handler to build the adapter and attach it.
     */
    private final int LOADBITMAP = 9872;

    /**
     * Created with the no-argument constructor while the activity is being built, so it is bound
     * to the main thread's looper and its work runs there.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what == LOADBITMAP)
            {

                // The adapter caches listViews.size() now, so pages added to the list later are
                // not counted until setListViews is called.
                adapter = new MyPageAdapter(listViews);
                pager.setAdapter(adapter);
                pager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.ui_10_dip));
                pager.setCurrentItem(id);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * ViewPager的PageChangeListener
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener()
    {

        @Override
        public void onPageSelected(int position)
        {
            location = position;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {

        }

        @Override
        public void onPageScrollStateChanged(int state)
        {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        intent = getIntent();
        pager.setOnPageChangeListener(pageChangeListener);
        id = intent.getIntExtra("ID", 0);

        // The image address is parsed before the pages are built, because initListViews hands it
        // to the PhotoView right away.
        uri = Uri.parse(getIntent().getExtras().getString("uri"));
        initListViews(uri);

        // Sending a message instead of setting the adapter directly defers the adapter setup to a
        // later pass of the main loop, after onCreate returns.
        Message message = new Message();
        message.what = LOADBITMAP;
        handler.sendMessage(message);

    }

    /**
     * Appends one full-size PhotoView showing uri to listViews and creates the list on first use;
     * calling it again adds a second page instead of replacing the first.
     */
    private void initListViews(Uri uri)
    {
        if (listViews == null)
        {
            listViews = new ArrayList<>();
        }
        PhotoView img = new PhotoView(this);// 构造PhotoView对象
        // The opaque white background fills the page wherever the image does not cover it.
        img.setBackgroundColor(0xffffffff);
        img.setImageURI(uri);
        img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listViews.add(img);// 添加view
    }

    /**
     * ViewPager适配器
     */
    class MyPageAdapter extends PagerAdapter
    {
        /**
         * The same list the activity fills. Together with size it decides which view each position
         * shows.
         */
        private ArrayList<View> listViews;// content

        /**
         * Cached count that getCount returns and instantiateItem uses to wrap positions, so
         * position 3 with size 2 shows page 1.
         */
        private int size;// 页数

        public MyPageAdapter(ArrayList<View> listViews)
        {// 构造函数
            // 初始化viewpager的时候给的一个页面
            this.listViews = listViews;
            // A null list is treated as zero pages.
            size = listViews == null ? 0 : listViews.size();
        }

        public void setListViews(ArrayList<View> listViews)
        {// 用来设置数据
            this.listViews = listViews;
            size = listViews == null ? 0 : listViews.size();
        }

        @Override
        public int getCount()
        {// 返回数量
            return size;
        }

        /**
         * Inserts the page's view at index 0 of the pager and returns that view itself as the page
         * key, which isViewFromObject then matches by identity. Any exception from addView is
         * ignored, and the view is still returned.
         */
        @Override
        public Object instantiateItem(View view, int position)
        {// 这个方法用来实例化页
            try
            {
                ((ViewPagerFixed) view).addView(listViews.get(position % size), 0);
            } catch (Exception ignored)
            {

            }
            return listViews.get(position % size);
        }

        /**
         * Leaves the view attached to the pager; nothing is removed when a page moves out of
         * range.
         */
        @Override
        public void destroyItem(View view, int position, Object object)
        {// 这个方法用来销毁页
        }

        @Override
        public void finishUpdate(View container)
        {
        }

        @Override
        public int getItemPosition(Object object)
        {
            // POSITION_NONE makes the pager treat every page as removed after
            // notifyDataSetChanged, so all of them are requested again from instantiateItem.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view == object;
        }

    }


    /**
     * xUtils sends clicks on both buttons here, and the clicked view's id picks the action.
     */
    @Event(value = {R.id.ib_fullscreen, R.id.iv_back})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.ib_fullscreen://全屏更改
                // Passes the current orientation; setOrientation then requests the opposite one.
                setOrientation(getResources().getConfiguration().orientation);
                break;
            case R.id.iv_back://返回
                finish();
                break;
        }
    }

    //屏幕切换
    private void setOrientation(int orientation) {
        // Any value other than portrait, including landscape and undefined, leads to a portrait
        // request.
        if (orientation == Configuration.ORIENTATION_PORTRAIT)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    //旋转时重新调用
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape removes the action bar from the layout with GONE so the image gets its space,
        // and portrait brings it back.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            llyt_actionbar_bar.setVisibility(View.VISIBLE);
            llyt_camera_gallery.setSystemUiVisibility(View.VISIBLE);
        } else {
            llyt_actionbar_bar.setVisibility(View.GONE);
            llyt_camera_gallery.setSystemUiVisibility(View.INVISIBLE);

        }
    }


    //按back键
    @Override
    public void onBackPressed() {
        // Only plain landscape, as reported by getScreenOrientation, is turned back to portrait
        // here. Every other result, reverse landscape included, lets Back close the activity.
        if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    //判断当前屏幕方向
    private int getScreenOrientation() {
        // Compares the display rotation with the current width and height to tell whether the
        // device's natural orientation is portrait, and then maps the rotation within that case.
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int orientation;
        // if the device's natural orientation is portrait:
        if ((rotation == Surface.ROTATION_0
                || rotation == Surface.ROTATION_180) && height > width ||
                (rotation == Surface.ROTATION_90
                        || rotation == Surface.ROTATION_270) && width > height) {
            // Example: a phone reporting 1080x1920 at ROTATION_0, or 1920x1080 at ROTATION_90,
            // reaches this switch, and ROTATION_90 maps to LANDSCAPE.
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_180:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
            }
        }
        // if the device's natural orientation is landscape or if the device
        // is square:
        else {
            // Example: a tablet reporting 1920x1200 at ROTATION_0 fails both size checks and lands
            // here as LANDSCAPE.
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                case Surface.ROTATION_270:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
            }
        }

        return orientation;
    }
}
