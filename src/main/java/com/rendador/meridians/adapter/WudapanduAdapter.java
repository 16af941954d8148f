/*
 * Binds a list of report entries into RecyclerView rows, each showing a title, a measured value,
 * its normal range, a status, an info text and a logo loaded through ImageInit. onCreateViewHolder
 * inflates adapter_wudapandu, MyViewHolder finds the views once, and onBindViewHolder fills them
 * for each position. The value is tinted red when it falls outside limits chosen by the row's
 * position, so the order of the list decides which limits apply to which entry.
 */
package com.rendador.meridians.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendador.meridians.R;
import com.rendador.meridians.bean.ReportDataBean;
import com.rendador.meridians.util.ImageInit;
import com.rendador.meridians.util.TextIsNull;

import java.util.List;

/**
 * 五大判断适配器
 */

public class WudapanduAdapter extends RecyclerView.Adapter<WudapanduAdapter.MyViewHolder> {

    private Context context;
    /**
     * Kept by reference, not copied; a null list makes getItemCount return 0.
     */
    private List<ReportDataBean.ReportData> ReportData;

    public WudapanduAdapter(Context context,List<ReportDataBean.ReportData> ReportData){
        this.context=context;
        this.ReportData=ReportData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View wudapandu=LayoutInflater.from(context).inflate(R.layout.adapter_wudapandu,parent,false);
        return new MyViewHolder(wudapandu);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TextIsNull.initIsNull(holder.tv_title,ReportData.get(position).getTitle(),"");
        TextIsNull.initIsNull(holder.tv_top1,ReportData.get(position).getParams(),"");
        //设置字体颜色，超出范围时标红
        int color=holder.tv_top1.getResources().getColor(R.color.black);
        // The color starts as black on every bind so that a recycled holder that showed red for an
        // earlier row is reset. The limits below depend on the position, not the title: row 0 is
        // red outside 25 to 55 (a value of "60" turns red), rows 1 to 3 are red outside 0.8 to
        // 1.2, row 4 is red above 2, and any later row stays black.
        switch (position){
            case 0:
                if(Float.parseFloat(ReportData.get(position).getParams())<25
                        ||Float.parseFloat(ReportData.get(position).getParams())>55) {
                    color = holder.tv_top1.getResources().getColor(R.color.red);
                }
                break;
            case 1:case 2:case 3:
                if(Float.parseFloat(ReportData.get(position).getParams())<0.8
                        ||Float.parseFloat(ReportData.get(position).getParams())>1.2f) {
                    color = holder.tv_top1.getResources().getColor(R.color.red);
                }
                break;
            case 4:
                if(Float.parseFloat(ReportData.get(position).getParams())>2) {
                    color = holder.tv_top1.getResources().getColor(R.color.red);
                }
                break;
        }

        holder.tv_top1.setTextColor(color);
        // The range text is shown after the 正常值： label.
        TextIsNull.initIsNullPrevious(holder.tv_top2,"正常值：",ReportData.get(position).getRange(),"");
        TextIsNull.initIsNull(holder.tv_middle,ReportData.get(position).getStatus(),"");
        TextIsNull.initIsNull(holder.tv_bottom,ReportData.get(position).getInfo(),"");
        ImageInit.initIsNullByGlide(context,holder.iv_middle,ReportData.get(position).getLogo());
    }

    @Override
    public int getItemCount() {
        return ReportData==null?0:ReportData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        private LinearLayout llyt_wudapandu;
        private ImageView iv_middle;
        private TextView tv_title,tv_top1,tv_top2,tv_middle,tv_bottom;

        /**
         * Looks up each child view once, so binding does not search the layout again.
         */
        public MyViewHolder(View view) {
            super(view);
            tv_title=view.findViewById(R.id.tv_title);
            tv_top1=view.findViewById(R.id.tv_top1);
            tv_top2=view.findViewById(R.id.tv_top2);
            tv_middle=view.findViewById(R.id.tv_middle);
            tv_bottom=view.findViewById(R.id.tv_bottom);
            llyt_wudapandu=view.findViewById(R.id.llyt_wudapandu);
            iv_middle=view.findViewById(R.id.iv_middle);
        }
    }
}
