package com.rendador.meridians.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.util.DateUtils;
import com.rendador.meridians.R;
import com.rendador.meridians.bean.FriendsBean;
import com.rendador.meridians.fragment.MyFriendsFragment;
import com.rendador.meridians.util.ImageInit;
import com.rendador.meridians.util.TextIsNull;
import com.rendador.meridians.view.RoundImageView;

import java.util.Date;
import java.util.List;

/**
 * Lists friends together with their chat state. Each row's unread badge, last-message digest and
 * time come from the EMClient conversation whose id is the friend's mobile number.
 */
public class MyFriendsAdapter extends RecyclerView.Adapter<MyFriendsAdapter.MyViewHolder> {

    private MyFriendsFragment myFriendsFragment;
    private List<FriendsBean> friendsBeanList;

    public MyFriendsAdapter(MyFriendsFragment myFriendsFragment, List<FriendsBean> friendsBeanList) {
        this.myFriendsFragment = myFriendsFragment;
        this.friendsBeanList = friendsBeanList;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_time;
        private TextView unread_msg_number;
        private TextView tv_nickname;
        private TextView tv_mobile;
        private LinearLayout llyt_top;
        private RoundImageView iv_head_pic;
        public MyViewHolder(View view) {
            super(view);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            unread_msg_number = (TextView) view.findViewById(R.id.unread_msg_number);
            tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
            tv_mobile = (TextView) view.findViewById(R.id.tv_mobile);
            llyt_top = (LinearLayout) view.findViewById(R.id.llyt_top);
            iv_head_pic = (RoundImageView) view.findViewById(R.id.iv_head_pic);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(myFriendsFragment.getActivity)
                .inflate(R.layout.adapter_xiaoxi, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        ImageInit.initIsNullByGlideRound(myFriendsFragment.getActivity, holder.iv_head_pic, friendsBeanList.get(position).getHead_pic());
        // A null or empty nickname falls back to "n" followed by the mobile number.
        if (!TextUtils.isEmpty(friendsBeanList.get(position).getNickname()))
            TextIsNull.initIsNull(holder.tv_nickname, friendsBeanList.get(position).getNickname(), "");
        else
            TextIsNull.initIsNull(holder.tv_nickname, "n" + friendsBeanList.get(position).getMobile(), "");
        // The conversation is looked up by mobile, the same value passed to chats() on click. A
        // friend with no conversation takes the else branch below.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(friendsBeanList.get(position).getMobile());
        if (conversation != null) {
            if (conversation.getUnreadMsgCount() > 0) {
                holder.unread_msg_number.setText(String.valueOf(conversation.getUnreadMsgCount()));
                holder.unread_msg_number.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE, unlike GONE, keeps the badge's space in the layout.
                holder.unread_msg_number.setVisibility(View.INVISIBLE);
            }
            holder.tv_time.setVisibility(View.VISIBLE);
            // get the latest message
            EMMessage lastMessage = conversation.getLastMessage();
            if (conversation.getAllMsgCount() != 0) {//如果消息数量不为0，就设置最后一条消息的样式
                holder.tv_mobile.setText(EaseSmileUtils.getSmiledText(myFriendsFragment.getActivity, EaseCommonUtils.getMessageDigest(lastMessage, (myFriendsFragment.getActivity))), TextView.BufferType.SPANNABLE);
            }
            // The time is filled only when a last message exists.
            if (lastMessage != null) {
                holder.tv_time.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
            }
        } else {
            // Views are recycled from other rows, so with no conversation the badge is hidden, the
            // time is removed from the layout and the digest is cleared.
            holder.unread_msg_number.setVisibility(View.INVISIBLE);
            holder.tv_time.setVisibility(View.GONE);
            holder.tv_mobile.setText("");
        }

        // An exception thrown by chats() is caught and printed, so a failed open leaves the list
        // as it was.
        holder.llyt_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    myFriendsFragment.chats(friendsBeanList.get(position).getMobile());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return friendsBeanList == null ? 0 : friendsBeanList.size();
    }
}
