/*
 * Lists either live broadcasts or replays, chosen by the serviceType given at construction. Each
 * row shows a rounded cover image, title, author and a state label. When serviceType is 1, the
 * label comes from the item's Lstatus; any other type labels every row "回播". Tapping a row opens
 * LiveWebActivity with the item's title and jump_url.
 */
package com.rendador.meridians.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendador.meridians.R;
import com.rendador.meridians.activity.LiveWebActivity;
import com.rendador.meridians.bean.LiveBean;
import com.rendador.meridians.fragment.LiveFragment;
import com.rendador.meridians.util.ImageInit;
import com.rendador.meridians.util.TextIsNull;
import com.rendador.meridians.view.RoundImageView;

import java.util.List;

//平台直播、直播回放
public class LiveAdapter extends RecyclerView.Adapter<LiveAdapter.MyViewHolder> {
	/**
	 * Its getActivity field supplies the context for inflating rows, loading images and starting
	 * LiveWebActivity.
	 */
	private LiveFragment liveFragment;
	private List<LiveBean> liveBeanList;
	/**
	 * Fixed for the adapter's lifetime; only the value 1 makes labels depend on each item's live
	 * status.
	 */
	private int serviceType;

	public LiveAdapter(LiveFragment liveFragment, List<LiveBean> liveBeanList, int serviceType) {
		this.liveFragment = liveFragment;
		this.liveBeanList = liveBeanList;
		this.serviceType = serviceType;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(liveFragment.getActivity).inflate(R.layout.adapter_live, parent, false);
		MyViewHolder myViewHolder = new MyViewHolder(view);
		return myViewHolder;
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) {
		// Loads the cover with rounded corners into the RoundImageView.
		ImageInit.initIsNullByGlideRound(liveFragment.getActivity, holder.riv_live, liveBeanList.get(position).getImg_url());
		TextIsNull.initIsNull(holder.tv_title, liveBeanList.get(position).getTitle(), "");
		TextIsNull.initIsNull(holder.tv_user_name, liveBeanList.get(position).getAuthor(), "");
		if(1 == serviceType){
			//判断状态，1为直播中，其他为未直播
			if("1".equals(liveBeanList.get(position).getLstatus())){
				holder.tv_state.setText("直播中");
			}else{
				holder.tv_state.setText("未直播");
			}
		}else{
			holder.tv_state.setText("回播");
		}
		// The click reads the item at the position captured when the row was bound.
		holder.rlyt_live.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(liveFragment.getActivity, LiveWebActivity.class);
				intent.putExtra("title", liveBeanList.get(position).getTitle());
				intent.putExtra("jump_url", liveBeanList.get(position).getJump_url());
				liveFragment.getActivity.startActivity(intent);
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null list yields zero rows.
		if (liveBeanList == null) {
			return 0;
		}
		return liveBeanList.size();
	}

	class MyViewHolder extends RecyclerView.ViewHolder {
		private ImageView iv_userhead;
		private RelativeLayout rlyt_live;
		private RoundImageView riv_live;
		private TextView tv_title;
		private TextView tv_user_name;
		private TextView tv_state;

		public MyViewHolder(View itemView) {
			super(itemView);
			iv_userhead = (ImageView) itemView.findViewById(R.id.iv_userhead);
			rlyt_live = (RelativeLayout) itemView.findViewById(R.id.rlyt_live);
			riv_live = (RoundImageView) itemView.findViewById(R.id.riv_live);
			tv_title = (TextView) itemView.findViewById(R.id.tv_title);
			tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
			tv_state = (TextView) itemView.findViewById(R.id.tv_state);
		}
	}
}
