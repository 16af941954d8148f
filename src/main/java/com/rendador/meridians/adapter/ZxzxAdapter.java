/*
 * Lists experts for online consultation, with one adapter_zxzx row per MeridiansExpertBean showing
 * nickname, rounded head picture and note. A login status of "0" marks an offline expert: the
 * avatar is drawn in grayscale and a tap shows a toast. Any other status clears the filter and
 * passes the row's position to ZxzxActivity.checkMeridiansIM. The activity given to the
 * constructor is cast to ZxzxActivity on tap, so it must be one.
 */
package com.rendador.meridians.adapter;

import android.app.Activity;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rendador.meridians.R;
import com.rendador.meridians.activity.ZxzxActivity;
import com.rendador.meridians.bean.MeridiansExpertBean;
import com.rendador.meridians.util.ImageInit;
import com.rendador.meridians.util.TextIsNull;

import java.util.List;

/**
 * 在线咨询
 */

public class ZxzxAdapter extends RecyclerView.Adapter<ZxzxAdapter.MyViewHolder> {

    private Activity activity;
    private List<MeridiansExpertBean> meridiansExpertBeanList;
    /**
     * Built once and shared by every row instead of being created on each bind.
     */
    private ColorMatrixColorFilter grayColorFilter;

    public ZxzxAdapter(Activity activity,List<MeridiansExpertBean> meridiansExpertBeanList){
        this.activity=activity;
        this.meridiansExpertBeanList=meridiansExpertBeanList;

        ColorMatrix cm = new ColorMatrix();
        // A saturation of 0 removes all color and leaves a gray image.
        cm.setSaturation(0);
        grayColorFilter = new ColorMatrixColorFilter(cm);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View zxzx= LayoutInflater.from(activity).inflate(R.layout.adapter_zxzx,parent,false);
        return new MyViewHolder(zxzx);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        TextIsNull.initIsNull(holder.tv_nickname,meridiansExpertBeanList.get(position).getNickname(),"");
        ImageInit.initIsNullByGlideRound(activity,holder.iv_head_pic,meridiansExpertBeanList.get(position).getHead_pic());
        if("0".equals(meridiansExpertBeanList.get(position).getLogin_status())){
            holder.iv_head_pic.setColorFilter(grayColorFilter);
        }else{
            // Clearing the filter matters because holders are recycled; without this, an online
            // expert could keep the gray tint of an offline row bound earlier.
            holder.iv_head_pic.setColorFilter(null);
        }
        // 暂无简介 is given as this field's fallback text, unlike the other fields here.
        TextIsNull.initIsNull(holder.tv_note,meridiansExpertBeanList.get(position).getNote(),"暂无简介");
        holder.llyt_zxzx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login status is read again from the list at tap time, not taken from what
                // was shown at bind.
                if("0".equals(meridiansExpertBeanList.get(position).getLogin_status())){
                    Toast.makeText(activity,"抱歉,该用户不在线",Toast.LENGTH_SHORT).show();
                }else{
                    ((ZxzxActivity)activity).checkMeridiansIM(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return meridiansExpertBeanList==null?0:meridiansExpertBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        private LinearLayout llyt_zxzx;
        private ImageView iv_head_pic;
        private TextView tv_nickname,tv_note;

        public MyViewHolder(View view) {
            super(view);
            tv_nickname=view.findViewById(R.id.tv_nickname);
            tv_note=view.findViewById(R.id.tv_note);
            iv_head_pic=view.findViewById(R.id.iv_head_pic);
            llyt_zxzx=view.findViewById(R.id.llyt_zxzx);
        }
    }
}
