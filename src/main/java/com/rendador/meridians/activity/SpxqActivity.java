/*
 * Shows one product's detail screen and lets the user share it, add it to the cart, buy it or
 * favorite it. The goods_id comes from the launching Intent, and initData uses it to build a
 * square image banner and a two-tab pager of detail and comment fragments. initEvent then POSTs
 * for the product info, fills the text views, favorite icon and banner, and stores the parsed
 * GoodsInfoBean. Sharing and favoriting read that bean and do nothing until it has loaded, and the
 * favorite callbacks keep its collect flag in step with the icon. Cart, buy-now and favorite
 * clicks all check login first, and initView must run before initData because initData uses the
 * views it binds.
 */
package com.rendador.meridians.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.rendador.meridians.R;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.GoodsInfoBean;
import com.rendador.meridians.dialog.EditQuantityDialog;
import com.rendador.meridians.fragment.CommentFragment;
import com.rendador.meridians.fragment.LazyFragment;
import com.rendador.meridians.fragment.SpxqFragment;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.FlyBanner;
import com.rendador.meridians.util.IsLoginUtil;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.util.TextIsNull;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the template slots of BaseActivity: the action bar, the bound layout, the initial data and
 * the initial request. It also overrides onDestroy and onActivityResult.
 */
public class SpxqActivity extends BaseActivity {
    @BindView(R.id.fb_image_url)
    FlyBanner fbImageUrl;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;

    @BindView(R.id.tv_market_price)
    TextView tvMarketPrice;
    @BindView(R.id.tv_shop_price)
    TextView tvShopPrice;
    @BindView(R.id.tv_sales_sum)
    TextView tvSalesSum;

    @BindView(R.id.iv_shoucang)
    ImageView ivShoucang;
    @BindView(R.id.tv_isshoucang)
    TextView tvIsshoucang;

    @BindView(R.id.llyt_jrgwc)
    LinearLayout llytJrgwc;
    @BindView(R.id.llyt_ljgm)
    LinearLayout llytLjgm;
    @BindView(R.id.llyt_shoucang)
    LinearLayout llytShoucang;

    /**
     * Read once in initData from the "goods_id" extra. It is sent with every request, handed to
     * both pager fragments and put in the share link and order Intent, and it stays null if the
     * extra is absent.
     */
    private String goods_id;

    private Unbinder mBind;
    /**
     * Holds whichever quantity dialog the cart or buy-now click last created, so its click
     * listener can reach et_changNum. Each such click replaces it, and confirming sets it back to
     * null.
     */
    private EditQuantityDialog editQuantityDialog;
    /**
     * Stays null until getGoodsInfo gets a response whose code is "1". The share button and
     * favorite click both check for null first, and the favorite callbacks update its collect
     * value.
     */
    private GoodsInfoBean goodsInfoBean;

    private DrawerLayout mDrawerLayout;
    private TabLayout tab_essence;
    private ViewPager vp_essence;
    /**
     * Reassigned on every tap of the share button, so it only ever holds the most recent share
     * board.
     */
    private ShareAction mShareAction;

    /**
     * 自定义 ActionBar
     *
     * @param ib_actionbar_left  ActionBar 左边按钮
     * @param tv_actionbar_title ActionBar 标题
     * @param ib_actionbar_right ActionBar 右边按钮
     * @param llyt_actionbar     ActionBar
     */
    @Override
    protected void setCustomActionBar(ImageButton ib_actionbar_left, TextView tv_actionbar_title, ImageButton ib_actionbar_right, RelativeLayout llyt_actionbar) {
        tv_actionbar_title.setText("商品");
        // Shows the right action-bar button and turns it into a share button with its own icon.
        ib_actionbar_right.setVisibility(View.VISIBLE);
        ib_actionbar_right.setImageResource(R.mipmap.ic_quanzi_share);
        ib_actionbar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the product info arrives, a tap does nothing, because the link
                // description and thumbnail both come from goodsInfoBean.
                if (goodsInfoBean != null) {
                    // The board offers five platforms. Picking one calls onclick, which builds a
                    // separate single-platform ShareAction and reports through umShareListener.
                    mShareAction = new ShareAction(SpxqActivity.this).setDisplayList(
                            SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                            .setShareboardclickCallback(new ShareBoardlistener() {
                                @Override
                                public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                    // The shared link is the product text page with the id
                                    // appended as a query, for example GETGOODSINFOTEXT_URL +
                                    // "?goods_id=42".
                                    String rl = Http.GETGOODSINFOTEXT_URL + "?goods_id=" + goods_id;
                                    UMWeb web = new UMWeb(rl);
                                    web.setTitle("能量流分享");//标题
                                    // The thumbnail is the first gallery image, or none when the
                                    // image list is null or empty.
                                    String thumb = goodsInfoBean.getGoodsImg() == null || goodsInfoBean.getGoodsImg().isEmpty()
                                            ? null : goodsInfoBean.getGoodsImg().get(0).getImage_url();
                                    if (thumb != null) {
                                        // Any URL that contains "http" is used as it is, and any
                                        // other path gets HEAD_IMG_PREFIX_URL in front, so
                                        // "img/a.jpg" becomes HEAD_IMG_PREFIX_URL + "img/a.jpg".
                                        web.setThumb(new UMImage(SpxqActivity.this, thumb.contains("http")
                                                ? thumb : Http.HEAD_IMG_PREFIX_URL + thumb));  //缩略图
                                    }
                                    // Uses the goods name as the card description.
                                    web.setDescription(goodsInfoBean.getGoodsInfo().getGoods_name());//描述

                                    new ShareAction(SpxqActivity.this).withMedia(web)
                                            .setPlatform(share_media)//传入平台
                                            .setCallback(umShareListener)//回调监听器
                                            .share();
                                }
                            });
                    // Opens the board at the bottom of the screen with a circular background
                    // behind each platform icon.
                    ShareBoardConfig config = new ShareBoardConfig();
                    config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
                    config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
                    mShareAction.open(config);
                }
            }
        });
    }

    /**
     * Receives the outcome of every share started from the board. Only onError does anything,
     * logging the throwable's message for platforms outside the listed group.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            //分享成功
            if (platform.name().equals("WEIXIN_FAVORITE")) {
            } else if (platform == SHARE_MEDIA.MORE || platform == SHARE_MEDIA.SMS || platform == SHARE_MEDIA.EMAIL
                    || platform == SHARE_MEDIA.FLICKR || platform == SHARE_MEDIA.FOURSQUARE || platform == SHARE_MEDIA.TUMBLR
                    || platform == SHARE_MEDIA.POCKET || platform == SHARE_MEDIA.PINTEREST || platform == SHARE_MEDIA.INSTAGRAM
                    || platform == SHARE_MEDIA.GOOGLEPLUS || platform == SHARE_MEDIA.YNOTE || platform == SHARE_MEDIA.EVERNOTE) {
            } else {
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            //分享失败
            if (platform == SHARE_MEDIA.MORE || platform == SHARE_MEDIA.SMS || platform == SHARE_MEDIA.EMAIL
                    || platform == SHARE_MEDIA.FLICKR || platform == SHARE_MEDIA.FOURSQUARE || platform == SHARE_MEDIA.TUMBLR
                    || platform == SHARE_MEDIA.POCKET || platform == SHARE_MEDIA.PINTEREST || platform == SHARE_MEDIA.INSTAGRAM
                    || platform == SHARE_MEDIA.GOOGLEPLUS || platform == SHARE_MEDIA.YNOTE || platform == SHARE_MEDIA.EVERNOTE) {
            } else {
                // Logs the message only when the SDK supplies a throwable.
                if (t != null) {
                    Log.d("throw", "throw:" + t.getMessage());
                }
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            //分享取消
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

    };

    /**
     * 初始化布局
     */
    @Override
    protected View initView() {
        // Inflates the layout and binds the annotated fields to it. mBind keeps the binding so
        // onDestroy can release it.
        View view = View.inflate(this, R.layout.activity_spxq, null);
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 初始化控件数据
     */
    @Override
    protected void initData() {
        // May be null when the Intent has no such extra, and everything that sends goods_id then
        // sends null.
        goods_id = getIntent().getStringExtra("goods_id");

        // Makes the banner square relative to the screen, so a 1080-pixel-wide display gets a
        // 1080-pixel-tall banner. The cast holds only while the banner's parent is a LinearLayout.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams bannerLayoutParams = (LinearLayout.LayoutParams) fbImageUrl.getLayoutParams();
        bannerLayoutParams.height = screenWidth;
        fbImageUrl.setLayoutParams(bannerLayoutParams);


        //init NavigationView
        NavigationView navigation = (NavigationView) findViewById(R.id.nav_view);
        // Fills the drawer with a white background and routes its item clicks through
        // setupDrawerContent.
        navigation.setBackgroundColor(getResources().getColor(R.color.white));
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        setupDrawerContent(navigation);

        //init TabLayout
        tab_essence = (TabLayout) findViewById(R.id.tabLayout);
        // GRAVITY_FILL spreads the two tabs across the full width.
        tab_essence.setTabGravity(TabLayout.GRAVITY_FILL);
        //init ViewPager
        vp_essence = (ViewPager) findViewById(R.id.viewPager);
        // The pager is set up only if the layout contains it. setupTabLayout runs afterwards so
        // the tabs can take their titles from the adapter.
        if (vp_essence != null) {
            setupViewPager(vp_essence);
        }
        setupTabLayout();

    }

    /**
     * 初始化事件
     */
    @Override
    protected void initEvent() {
        // Starts the product-info request, which fills the views and goodsInfoBean when it
        // responds.
        getGoodsInfo();
    }


    @Override
    protected void onDestroy() {
        // Releases the ButterKnife binding, which nulls the bound views. The response callbacks
        // test for those nulls so that a late reply does not touch them.
        mBind.unbind();
        super.onDestroy();
    }

    private void setupTabLayout() {
        // Makes one tab per adapter page, titled by getPageTitle, and keeps tab and page selection
        // in sync.
        tab_essence.setupWithViewPager(vp_essence);

    }

    private void setupDrawerContent(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        // Selecting an item closes the drawer, marks the item checked and shows
                        // its title in the action bar. Returning true tells the view the selection
                        // was handled.
                        mDrawerLayout.closeDrawers();
                        menuItem.setChecked(true);
                        getSupportActionBar().setTitle(menuItem.getTitle());
                        return true;
                    }
                });
    }

    private void setupViewPager(ViewPager viewPager) {
        // The order of addFragment calls sets the tab order: index 0 is the detail page and index
        // 1 is the comment list, both built with the same goods_id.
        Adapter adapter = new Adapter(getSupportFragmentManager());
        adapter.addFragment(new SpxqFragment(goods_id), "商品详情");
        adapter.addFragment(new CommentFragment(goods_id), "评论列表");
        viewPager.setAdapter(adapter);

        // With only two pages, a limit of 2 keeps both fragments alive when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(2);

    }

    /**
     * Pairs each page fragment with its tab title in two lists that share one index. Every page
     * must be added through addFragment before the adapter is given to the pager.
     */
    static class Adapter extends FragmentPagerAdapter {
        private final List<LazyFragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Appending to both lists in one place keeps their sizes equal, so getPageTitle(i) always
         * matches getItem(i).
         */
        public void addFragment(LazyFragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count is just the number of added fragments, two in this screen.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }

    /**
     * Loads the absolute image URLs into the banner and opens a full-screen gallery when an image
     * is tapped.
     */
    private void initBanner(final List<String> imageUrls) {
        //设置图片集合
        fbImageUrl.setImagesUrl(imageUrls);

        fbImageUrl.setOnItemClickListener(new FlyBanner.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Sends the tapped index as "ID" and the whole list as "imgs". The Serializable
                // cast works because getGoodsInfo passes an ArrayList.
                if (imageUrls != null) {
                    Intent intent2 = new Intent(SpxqActivity.this, GalleryActivity2.class);
                    intent2.putExtra("ID", position);
                    intent2.putExtra("imgs", (Serializable) imageUrls);
                    startActivity(intent2);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to the share SDK so it can finish shares that come back
        // from platform apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * One handler serves four views. Each branch first checks login and, if the user is logged
     * out, opens the login screen and shows a toast.
     */
    @OnClick({R.id.ib_actionbar_gwc, R.id.llyt_jrgwc, R.id.llyt_ljgm, R.id.llyt_shoucang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_actionbar_gwc:
                boolean isloginHyphenate = IsLoginUtil.isLoginHyphenate();
                if (isloginHyphenate) {
                    Intent intent = new Intent(this, ShoppingCartActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.llyt_jrgwc:
                boolean isloginHyphenate2 = IsLoginUtil.isLoginHyphenate();
                if (isloginHyphenate2) {
                    // The dialog reports minus, plus and confirm taps to this listener, which
                    // edits et_changNum or finishes by adding to the cart.
                    editQuantityDialog = new EditQuantityDialog(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.im_numMinus:
                                    // Decrement with a floor of 1. For example, "1" minus 1 is 0,
                                    // which is set back to 1. An empty field counts as 1; any
                                    // other text must hold digits, because Integer.parseInt
                                    // throws on anything else.
                                    int numMinus = parseQuantity(editQuantityDialog.et_changNum
                                            .getText().toString()) - 1;
                                    if (numMinus == 0) {
                                        numMinus = 1;
                                    }
                                    editQuantityDialog.et_changNum.setText(numMinus + "");
                                    editQuantityDialog.et_changNum.setSelection(editQuantityDialog.et_changNum
                                            .getText().toString().length());
                                    break;
                                case R.id.im_numPlus:
                                    int numPlus = parseQuantity(editQuantityDialog.et_changNum
                                            .getText().toString()) + 1;
                                    // The +1 is capped only when it lands exactly on 10000.
                                    // Starting from "9999" it stays 9999, while a larger typed
                                    // value is just incremented.
                                    if (10000 == numPlus) {
                                        numPlus = 9999;
                                    }
                                    editQuantityDialog.et_changNum.setText(numPlus + "");
                                    editQuantityDialog.et_changNum.setSelection(editQuantityDialog.et_changNum
                                            .getText().toString().length());
                                    break;
                                case R.id.llyt_quding:
                                    String str = editQuantityDialog.et_changNum.getText().toString();
                                    // An empty field, "0" or a negative number becomes "1", and
                                    // text that is not a number makes parseInt throw. The string
                                    // is then posted and the dialog is closed and cleared.
                                    if ("".equals(str) || Integer.parseInt(str) <= 0) {
                                        str = "1";
                                    }
                                    addShopCartGoods(str);

                                    editQuantityDialog.dismiss();
                                    editQuantityDialog = null;
                                    break;
                            }
                        }
                    });
                    editQuantityDialog.show();
                    // Each new dialog starts at quantity 1 with the cursor after the digit.
                    editQuantityDialog.et_changNum.setText("1");
                    editQuantityDialog.et_changNum.setSelection(editQuantityDialog.et_changNum.getText()
                            .toString().length());
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.llyt_ljgm:
                boolean isloginHyphenate3 = IsLoginUtil.isLoginHyphenate();
                if (isloginHyphenate3) {
                    // Does the same quantity handling as the cart dialog, but confirming goes to
                    // order confirmation and posts nothing.
                    editQuantityDialog = new EditQuantityDialog(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.im_numMinus:
                                    // Follows the same floor-at-1 rule as the cart dialog, using
                                    // parseQuantity.
                                    int numMinus = parseQuantity(editQuantityDialog.et_changNum
                                            .getText().toString()) - 1;
                                    if (numMinus == 0) {
                                        numMinus = 1;
                                    }
                                    editQuantityDialog.et_changNum.setText(numMinus + "");
                                    editQuantityDialog.et_changNum.setSelection(editQuantityDialog.et_changNum
                                            .getText().toString().length());
                                    break;
                                case R.id.im_numPlus:
                                    int numPlus = parseQuantity(editQuantityDialog.et_changNum
                                            .getText().toString()) + 1;
                                    // Applies the same cap as the cart dialog: "9999" plus one
                                    // stays 9999.
                                    if (10000 == numPlus) {
                                        numPlus = 9999;
                                    }
                                    editQuantityDialog.et_changNum.setText(numPlus + "");
                                    editQuantityDialog.et_changNum.setSelection(editQuantityDialog.et_changNum
                                            .getText().toString().length());
                                    break;
                                case R.id.llyt_quding:
                                    String str = editQuantityDialog.et_changNum.getText().toString();
                                    // Normalises the quantity the same way as the cart dialog
                                    // before it is passed on.
                                    if ("".equals(str) || Integer.parseInt(str) <= 0) {
                                        str = "1";
                                    }
                                    // The order screen gets the product id and the quantity, and
                                    // the quantity is passed as a String extra.
                                    Intent intent = new Intent(SpxqActivity.this, QueRenOrderActivity.class);
                                    intent.putExtra("goods_id", goods_id);
                                    intent.putExtra("number", str);
                                    startActivity(intent);

                                    editQuantityDialog.dismiss();
                                    editQuantityDialog = null;
                                    break;
                            }
                        }
                    });
                    editQuantityDialog.show();
                    editQuantityDialog.et_changNum.setText("1");
                    editQuantityDialog.et_changNum.setSelection(editQuantityDialog.et_changNum.getText()
                            .toString().length());
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.llyt_shoucang:
                boolean isloginHyphenate4 = IsLoginUtil.isLoginHyphenate();
                // Login is checked before goodsInfoBean, so a logged-out tap still leads to the
                // login screen while the info is loading.
                if (isloginHyphenate4) {
                    // 商品信息尚未加载完成
                    if (goodsInfoBean == null) {
                        break;
                    }
                    // A collect value of "1" means the product is already favorited, so the tap
                    // removes it. Any other value, including null, adds it.
                    String collect = goodsInfoBean.getGoodsInfo().getCollect();
                    if ("1".equals(collect)) {
                        delGoodsCollect();
                    } else {
                        addGoodsCollect();
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Used by the minus and plus buttons. An empty field counts as 1, and text that is not an int
     * throws NumberFormatException.
     */
    private static int parseQuantity(String text) {
        return "".equals(text) ? 1 : Integer.parseInt(text);
    }

    /**
     * 加入购物车
     *
     * @param num 商品数量
     */
    private void addShopCartGoods(String num) {
        // With no network, it closes any progress dialog left open, opens the network settings and
        // sends nothing.
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
        } else {
            // The token comes from preferences with "" as the default, and an empty token stops
            // the request with a login prompt.
            String token = (String) SPUtils.get(this, "token", "");
            if (token == null || "".equals(token)) {
                Toast.makeText(SpxqActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
            } else {
                // The progress dialog opened here is closed in every callback branch: network
                // error, parsed reply and parse failure.
                AppProgressDialog.initProgressDialogDefault(this);//加载进度条
                OkHttpUtils.post()
                        .url(Http.ADDSHOPCARTGOODS_URL)
                        .addParams("token", token)
                        .addParams("goods_id", goods_id)
                        .addParams("number", num)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Toast.makeText(SpxqActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                                AppProgressDialog.destroyProgressDialog();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                DebugLog.dLog("ADDSHOPCARTGOODS_URL====" + response);
                                // 解析数据
                                try {
                                    // The server's "msg" is shown whatever the reply code, so the
                                    // same toast reports both success and refusal.
                                    JSONObject jsonObject = new JSONObject(response);
                                    String msg = jsonObject.getString("msg");
                                    Toast.makeText(SpxqActivity.this, msg, Toast.LENGTH_SHORT).show();

                                    AppProgressDialog.destroyProgressDialog();

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(SpxqActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                                    AppProgressDialog.destroyProgressDialog();
                                }
                            }
                        });
            }
        }
    }

    /**
     * Fetches the product info and fills the whole screen from it. Unlike the other requests, it
     * sends the token even when it is empty and opens no progress dialog of its own.
     */
    private void getGoodsInfo() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
        } else {
            String token = (String) SPUtils.get(this, "token", "");
            final Gson gson = new Gson();
            // Asks for rows "100" along with the token and id.
            OkHttpUtils.post()
                    .url(Http.GETGOODSINFO_URL)
                    .addParams("token", token)
                    .addParams("goods_id", goods_id)
                    .addParams("rows", "100")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Toast.makeText(SpxqActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                            AppProgressDialog.destroyProgressDialog();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            DebugLog.dLog("GETGOODSINFO_URL====" + response);
                            // A null bound view means onDestroy has already unbound the layout, so
                            // the reply is dropped instead of being written into views that no
                            // longer exist.
                            if (tvGoodsName == null) {
                                AppProgressDialog.destroyProgressDialog();
                                return;
                            }
                            // 解析数据
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String code = jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");
                                // Only code "1" counts as success. Any other code shows the server
                                // message and leaves goodsInfoBean unchanged.
                                if ("1".equals(code)) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    // Gson maps the "data" object onto the bean. This is the only
                                    // place goodsInfoBean is set, and the rest of the screen reads
                                    // it from here.
                                    goodsInfoBean = gson.fromJson(data.toString(), GoodsInfoBean.class);

                                    //初始化信息
                                    TextIsNull.initIsNull(tvGoodsName, goodsInfoBean.getGoodsInfo()
                                            .getGoods_name(), "");
                                    // Both prices get a yen sign in front, and the market price is
                                    // drawn struck through to mark it as the original price.
                                    tvShopPrice.setText("￥" + goodsInfoBean.getGoodsInfo()
                                            .getShop_price());
                                    tvMarketPrice.setText("￥" + goodsInfoBean.getGoodsInfo()
                                            .getMarket_price());
                                    tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                    TextIsNull.initIsNullAB(tvSalesSum, "销量", "件", goodsInfoBean.getGoodsInfo()
                                            .getSales_sum(), "");

                                    // Sets the favorite icon and label to match the loaded collect
                                    // value, using the same "1" test as the click handler.
                                    String collect = goodsInfoBean.getGoodsInfo().getCollect();
                                    if ("1".equals(collect)) {
                                        ivShoucang.setImageResource(R.mipmap.ic_already_collected);
                                        tvIsshoucang.setText("取消收藏");
                                    } else {
                                        ivShoucang.setImageResource(R.mipmap.ic_collected);
                                        tvIsshoucang.setText("收藏");
                                    }

                                    // Builds absolute image URLs for the banner: "http..." is kept
                                    // as it is and "g/1.jpg" becomes HEAD_IMG_PREFIX_URL +
                                    // "g/1.jpg". A null image list leaves the banner empty.
                                    if (goodsInfoBean.getGoodsImg() != null) {
                                        List<String> imageUrls = new ArrayList<>();//设置图片资源:url或本地资源
                                        for (int i = 0; i < goodsInfoBean.getGoodsImg().size(); i++) {
                                            String img = goodsInfoBean.getGoodsImg().get(i).getImage_url();
                                            if (img.contains("http")) {
                                                imageUrls.add(img);
                                            } else {
                                                imageUrls.add(Http.HEAD_IMG_PREFIX_URL + img);
                                            }
                                        }
                                        initBanner(imageUrls);
                                    }

                                } else {
                                    Toast.makeText(SpxqActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(SpxqActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                            }
                            // Closes any progress dialog after a success, an error code or a parse
                            // failure.
                            AppProgressDialog.destroyProgressDialog();
                        }
                    });
        }
    }


    /**
     * 商品收藏
     */
    private void addGoodsCollect() {
        // With no network, it closes any progress dialog, opens the network settings and sends
        // nothing.
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
        } else {
            String token = (String) SPUtils.get(this, "token", "");
            if (token == null || "".equals(token)) {
                Toast.makeText(SpxqActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
            } else {
                AppProgressDialog.initProgressDialogDefault(this);//加载进度条
                OkHttpUtils.post()
                        .url(Http.ADDGOODSCOLLECT_URL)
                        .addParams("token", token)
                        .addParams("goods_id", goods_id)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Toast.makeText(SpxqActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                                AppProgressDialog.destroyProgressDialog();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                DebugLog.dLog("ADDSHOPCARTGOODS_URL====" + response);
                                // Drops the reply if the views are already unbound, closing the
                                // progress dialog first so it does not stay on screen.
                                if (ivShoucang == null) {
                                    AppProgressDialog.destroyProgressDialog();
                                    return;
                                }
                                // 解析数据
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String msg = jsonObject.getString("msg");
                                    String code = jsonObject.getString("code");
                                    // Only code "1" changes the bean and the icon. Any other code
                                    // leaves the state as it was and shows the server message.
                                    if ("1".equals(code)) {
                                        //收藏成功
                                        goodsInfoBean.getGoodsInfo().setCollect("1");
                                        ivShoucang.setImageResource(R.mipmap.ic_already_collected);
                                        tvIsshoucang.setText("取消收藏");
                                    } else {
                                        Toast.makeText(SpxqActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    }

                                    AppProgressDialog.destroyProgressDialog();

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(SpxqActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                                    AppProgressDialog.destroyProgressDialog();
                                }
                            }
                        });
            }
        }
    }

    /**
     * 商品取消收藏
     */
    private void delGoodsCollect() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(this);
        } else {
            String token = (String) SPUtils.get(this, "token", "");
            if (token == null || "".equals(token)) {
                Toast.makeText(SpxqActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
            } else {
                AppProgressDialog.initProgressDialogDefault(this);//加载进度条
                OkHttpUtils.post()
                        .url(Http.DELGOODSCOLLECT_URL)
                        .addParams("token", token)
                        .addParams("goods_id", goods_id)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Toast.makeText(SpxqActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
                                AppProgressDialog.destroyProgressDialog();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                DebugLog.dLog("DELGOODSCOLLECT_URL====" + response);
                                // Drops the reply if the views are already unbound, closing the
                                // progress dialog first so it does not stay on screen.
                                if (ivShoucang == null) {
                                    AppProgressDialog.destroyProgressDialog();
                                    return;
                                }
                                // 解析数据
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String msg = jsonObject.getString("msg");
                                    String code = jsonObject.getString("code");
                                    // On success, writing "0" brings the bean back in line with
                                    // the icon, so the next check in onViewClicked takes the add
                                    // branch.
                                    if ("1".equals(code)) {
                                        //取消收藏成功
                                        goodsInfoBean.getGoodsInfo().setCollect("0");
                                        ivShoucang.setImageResource(R.mipmap.ic_collected);
                                        tvIsshoucang.setText("收藏");
                                    } else {
                                        Toast.makeText(SpxqActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    }

                                    AppProgressDialog.destroyProgressDialog();

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(SpxqActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
                                    AppProgressDialog.destroyProgressDialog();
                                }
                            }
                        });
            }
        }
    }
}
