/*
 * Shows the signed-in user's friend list with pull-to-refresh, load-more and a swipe-out delete
 * button, above a header with the user's nickname, avatar and unread message count. Refreshes go
 * through handler: refresh posts MSG_REFRESH_ADAPTER_DATA at most once while one is pending, and
 * the handler copies the unread count from HomepageActivity, reloads the header from SPUtils and
 * requests page 1 through getGoodsCollectList. Load-more steps page and calls the same request
 * directly. delFriend calls refresh after a successful delete, and chats and the header clicks
 * open Hyphenate chat screens or the login screen.
 */
package com.rendador.meridians.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.chatuidemo.ui.MainActivity;
import com.hyphenate.chatuidemo.ui.VideoCallActivity;
import com.hyphenate.chatuidemo.ui.VoiceCallActivity;
import com.hyphenate.util.EasyUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.rendador.meridians.R;
import com.rendador.meridians.activity.HomepageActivity;
import com.rendador.meridians.activity.LoginActivity;
import com.rendador.meridians.activity.NewFriendsActivity;
import com.rendador.meridians.adapter.MyFriendsAdapter;
import com.rendador.meridians.bean.FriendsBean;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.ImageInit;
import com.rendador.meridians.util.IsLoginUtil;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.util.TextIsNull;
import com.rendador.meridians.view.RoundImageView;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我的好友
 */
@ContentView(R.layout.fragment_my_friends)
public class MyFriendsFragment extends LazyFragment {

    private View view;
    /**
     * Public, and set in onCreateView. Every network call, dialog and Intent in this class uses it
     * as the Context.
     */
    public Activity getActivity;
    private boolean isPrepared;//页面初始化
    /**
     * One-based page number. A load-more increments it before the request, and each path where
     * that load fails steps it back.
     */
    private int page = 1;
    private final String rows = "8";
    /**
     * 1 means reload from page 1 and replace the list, 2 means append the next page. It is set by
     * the handler and by mLoadMoreListener.
     */
    private int loadStyle = 1;

    @ViewInject(R.id.rlyr_personal_data)
    private RelativeLayout rlyr_personal_data;//个人资料按钮
    @ViewInject(R.id.riv_touxiang)
    private RoundImageView riv_touxiang;//头像
    @ViewInject(R.id.tv_nicheng)
    private TextView tv_nicheng;//昵称
    @ViewInject(R.id.rlyt_add_friend)
    private RelativeLayout rlyt_add_friend;//申请添加朋友按钮
    @ViewInject(R.id.unread_msg_number)
    public TextView unread_msg_number;//消息未读数
    protected final int MSG_REFRESH_ADAPTER_DATA = 0;//刷新数据

    @ViewInject(R.id.refresh_layout)
    private SwipeRefreshLayout mRefreshLayout;
    @ViewInject(R.id.recycler_view)
    private SwipeMenuRecyclerView mRecyclerView;
    private List<FriendsBean> friendsBeanList;
    private MyFriendsAdapter myFriendsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared again by the first lazyLoad that passes, so initView runs only once per fragment
        // instance.
        isPrepared = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the @ContentView layout and fills the @ViewInject fields, so mRecyclerView,
        // mRefreshLayout and the header views exist only after this call.
        view = x.view().inject(this, inflater, container);
        getActivity = getActivity();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        lazyLoad();
    }

    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH_ADAPTER_DATA:
                    // Casts the host to HomepageActivity, so this fragment works only inside that
                    // activity. Any other host throws ClassCastException. The badge is shown only
                    // while the activity's own badge is visible.
                    String msgCountText = ((HomepageActivity)getActivity).unread_msg_number.getText().toString();
                    if (((HomepageActivity)getActivity).unread_msg_number.getVisibility() == View.VISIBLE) {
                        TextIsNull.initIsNull(unread_msg_number, msgCountText, "");
                        unread_msg_number.setVisibility(View.VISIBLE);
                    } else {
                        unread_msg_number.setVisibility(View.INVISIBLE);
                    }
                    // The header is read from SPUtils each time, so a refresh also picks up a
                    // changed nickname or avatar.
                    String nickname = (String) SPUtils.get(getActivity, "nickname", "");
                    String head_pic = (String) SPUtils.get(getActivity, "head_pic", "");
                    TextIsNull.initIsNull(tv_nicheng, nickname, "");
                    ImageInit.initIsNullByGlideRound(getActivity, riv_touxiang, head_pic);
                    // Resets to a page-1 reload. A pull-to-refresh, the first initView call and a
                    // successful delete all arrive here through refresh.
                    loadStyle = 1;
                    page = 1;
                    getGoodsCollectList();
                    break;
            }
        }

    };

    /**
     * xUtils binds this method as the click handler for both ids.
     */
    @Event({R.id.rlyr_personal_data,
            R.id.rlyt_add_friend})
    private void getEvent(View v) {
        switch (v.getId()) {
            case R.id.rlyr_personal_data:
                // Loads conversations and groups before opening MainActivity.
                if (DemoHelper.getInstance().isLoggedIn()) {
                    EMClient.getInstance().chatManager().loadAllConversations();
                    EMClient.getInstance().groupManager().loadAllGroups();
                    String topActivityName = EasyUtils.getTopActivityName(EMClient.getInstance().getContext());
                    // The Intent is skipped while a video or voice call screen is on top. A null
                    // top-activity name still opens MainActivity.
                    if(topActivityName == null || !(topActivityName.equals(VideoCallActivity.class.getName()) || topActivityName.equals(VoiceCallActivity.class.getName())))
                        //进入主页面
                        getActivity.startActivity(new Intent(getActivity, MainActivity.class));
                } else {
                    getActivity.startActivity(new Intent(getActivity, LoginActivity.class));
                }
                break;
            case R.id.rlyt_add_friend:
                // This uses IsLoginUtil, whereas the personal-data branch above checks DemoHelper.
                // A failed check opens LoginActivity and shows a toast.
                if (IsLoginUtil.isLoginHyphenate()) {
                    Intent intent = new Intent(getActivity, NewFriendsActivity.class);
                    getActivity.startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity, LoginActivity.class);
                    getActivity.startActivity(intent);
                    Toast.makeText(getActivity, "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    private void initView() {
        friendsBeanList = new ArrayList<>();
        // 创建线性布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity);
        // 垂直方向
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Pull-to-refresh goes to mRefreshListener, which reaches the handler through refresh.
        mRefreshLayout.setOnRefreshListener(mRefreshListener);//下拉刷新
        //添加分割线。
        int dividerColor = ContextCompat.getColor(getActivity, R.color.divider_color);
        DefaultItemDecoration defaultItemDecoration = new DefaultItemDecoration(dividerColor);
        mRecyclerView.addItemDecoration(defaultItemDecoration);
        // item点击监听
        mRecyclerView.setSwipeItemClickListener(mItemClickListener);
        // The creator adds one delete item to the right-hand menu of every row.
        mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        //menu点击监听
        mRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        //设置加载更多监听。
        mRecyclerView.useDefaultLoadMore(); // 使用默认的加载更多的View。
        mRecyclerView.setLoadMoreListener(mLoadMoreListener);//上拉加载

        // The adapter gets the fragment itself and the same list instance, so clear and addAll
        // followed by notifyDataSetChanged change what is shown.
        myFriendsAdapter = new MyFriendsAdapter(this, friendsBeanList);
        mRecyclerView.setAdapter(myFriendsAdapter);
        // Sets the footer to "not empty, more available" so that load-more can fire before the
        // first page has arrived.
        mRecyclerView.loadMoreFinish(false, true);
        refresh();
    }

    public void refresh() {
        // If a refresh message is still queued, a second call adds nothing. For example, a
        // pull-to-refresh and a delete that land together trigger one request.
        if (!handler.hasMessages(MSG_REFRESH_ADAPTER_DATA))
            handler.sendEmptyMessage(MSG_REFRESH_ADAPTER_DATA);
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        } else {
            // Setting this false means a later onStart does not rebuild the list, and neither does
            // a second visible state.
            isPrepared = false;
            //Fragment内容初始化
            initView();
        }
    }

    /**
     * 刷新监听。
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // After the 500 ms delay a progress dialog is shown. The request made through the
            // handler does not open one itself, and its callbacks destroy it.
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppProgressDialog.initProgressDialogDefault(getActivity);
                    refresh();
                }
            }, 500);
        }
    };

    /**
     * 加载更多。
     */
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The page is stepped before the request, and failure paths undo it. For
                    // example, page 2 fails offline, so page goes back to 1 and the next load-more
                    // asks for 2 again.
                    loadStyle = 2;
                    page++;
                    AppProgressDialog.initProgressDialogDefault(getActivity);
                    getGoodsCollectList();
                }
            }, 500);
        }
    };

    /**
     * RecyclerView的Item的Click监听。
     */
    private SwipeItemClickListener mItemClickListener = new SwipeItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            // Clicking a row only shows a toast with its adapter position.
            Toast.makeText(getContext(), "第" + position + "个", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Item的Menu点击。
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed before any action. Only the right-side menu leads to a delete.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                // The friend is identified to the server by the row's mobile value.
                delFriend(friendsBeanList.get(adapterPosition).getMobile());
            }
        }
    };

    /**
     * 菜单创建器，在Item要创建菜单的时候调用。
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // The delete button is dp_70 wide and fills the row height.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
            SwipeMenuItem  deleteItem = new SwipeMenuItem(getActivity)
                    .setBackground(R.drawable.selector_red)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
        }
    };

    /**
     * 删除好友
     */
    public void delFriend(String mobile) {
        // Offline, no request is made. The dialog is closed and the network settings are opened.
        if (!NetworkUtils.isNetworkConnected(getActivity)) {
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(getActivity);
            return;
        }
        String token = (String) SPUtils.get(getActivity, "token", "");
        // Without a stored token no request is sent, and only the login toast is shown.
        if (null != token && !"".equals(token)) {
            AppProgressDialog.initProgressDialogDefault(getActivity);
            OkHttpUtils
                    .post()
                    .url(Http.DELFRIENDY_URL)
                    .addParams("token", token)
                    .addParams("mobile", mobile)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            AppProgressDialog.destroyProgressDialog();
                            Toast.makeText(getActivity, "访问网络出错", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            DebugLog.dLog("DELFRIENDY_URL====" + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String code = jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");
                                // The server's msg is shown whatever the code.
                                Toast.makeText(getActivity, msg, Toast.LENGTH_SHORT).show();
                                if ("1".equals(code)) {
                                    //删除会话历史
                                    EMClient.getInstance().chatManager().deleteConversation(mobile, true);
                                    refresh();
                                } else {
                                    // A rejected delete closes the dialog here, because no reload
                                    // follows.
                                    AppProgressDialog.destroyProgressDialog();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                AppProgressDialog.destroyProgressDialog();
                                Toast.makeText(getActivity, "解析失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } else {
            Toast.makeText(getActivity, "请先登录", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 好友列表
     */
    private void getGoodsCollectList() {
        // When offline no request is made, so a refresh spinner or load-more footer that is
        // already showing is reset here.
        if (!NetworkUtils.isNetworkConnected(getActivity)) {
            if (1 == loadStyle) {
                mRefreshLayout.setRefreshing(false);
            } else {
                page--;
                mRecyclerView.loadMoreFinish(false, true);
            }
            AppProgressDialog.destroyProgressDialog();
            NetworkUtils.OpenNetworkSetting(getActivity);
            return;
        }
        String token = (String) SPUtils.get(getActivity, "token", "");
        Gson gson = new Gson();
        // This request opens no progress dialog itself. Callers that want one open it before
        // calling, and both callbacks destroy it.
        OkHttpUtils
                .post()
                .url(Http.GETFRIENDSLIST_URL)
                .addParams("token", token)
                .addParams("page", page + "")
                .addParams("rows", rows)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (1 == loadStyle) {
                            mRefreshLayout.setRefreshing(false);
                        } else {
                            page--;
                            mRecyclerView.loadMoreFinish(false, true);
                        }
                        AppProgressDialog.destroyProgressDialog();
                        Toast.makeText(getActivity, "访问网络出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugLog.dLog("GETFRIENDSLIST_URL====" + response);
                        if (1 == loadStyle) {
                            // Cleared before parsing, so a rejected or unparsable refresh leaves
                            // the list empty.
                            friendsBeanList.clear();
                        }
                        // Stays true unless a successful page is parsed, so an error code or a
                        // parse failure keeps load-more enabled.
                        boolean hasMore = true;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                List<FriendsBean> gos = gson.fromJson(jsonArray.toString(), new TypeToken<List<FriendsBean>>() {
                                }.getType());
                                friendsBeanList.addAll(gos);
                                // A short page means the end of the list. With rows "8", 8 items
                                // give true and 5 items give false.
                                hasMore = gos.size() >= Integer.parseInt(rows);
                            } else if (2 == loadStyle) {
                                // A rejected load-more steps page back. A rejected refresh keeps
                                // page at 1.
                                page--;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity, "解析失败", Toast.LENGTH_SHORT).show();
                        }
                        if (1 == loadStyle) {
                            myFriendsAdapter.notifyDataSetChanged();
                            mRefreshLayout.setRefreshing(false);
                            // On a refresh the footer is reset from the whole list. An empty list
                            // passes true as its first argument.
                            mRecyclerView.loadMoreFinish(friendsBeanList.size() == 0, hasMore);
                        } else {
                            myFriendsAdapter.notifyDataSetChanged();
                            // This checks the whole list, not just the page that was fetched. The
                            // first argument is true only when no friend is loaded at all, and the
                            // second is false once a page comes back shorter than rows.
                            if (friendsBeanList.size() == 0) {
                                mRecyclerView.loadMoreFinish(true, hasMore);
                            } else {
                                mRecyclerView.loadMoreFinish(false, hasMore);
                            }
                        }
                        // Closes the dialog opened by mRefreshListener, mLoadMoreListener or
                        // delFriend once the list is updated.
                        AppProgressDialog.destroyProgressDialog();
                    }
                });
    }

    /**
     * 开启聊天
     */
    public void chats(String userId) {
        if (DemoHelper.getInstance().isLoggedIn()) {
            EMClient.getInstance().chatManager().loadAllConversations();
            EMClient.getInstance().groupManager().loadAllGroups();
            String topActivityName = EasyUtils.getTopActivityName(EMClient.getInstance().getContext());
            // Chat is not opened while a video or voice call screen is on top.
            if(topActivityName == null || !(topActivityName.equals(VideoCallActivity.class.getName()) || topActivityName.equals(VoiceCallActivity.class.getName()))) {
                //进入聊天页面
                if (!TextUtils.isEmpty(userId)) {
                    // Chatting with the signed-in account itself is refused with a toast.
                    if (EMClient.getInstance().getCurrentUser().equals(userId))
                        Toast.makeText(getActivity, "不能对自己本人进行聊天", Toast.LENGTH_SHORT).show();
                    else {
                        getActivity.startActivity(new Intent(getActivity, ChatActivity.class).putExtra("userId", userId));
                    }
                }
            }
        } else {
            // Without a Hyphenate login the user is sent to LoginActivity instead.
            Toast.makeText(getActivity, "请先登录", Toast.LENGTH_SHORT).show();
            getActivity.startActivity(new Intent(getActivity, LoginActivity.class));
        }
    }

}
