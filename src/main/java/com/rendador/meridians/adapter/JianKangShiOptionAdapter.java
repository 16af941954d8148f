/*
 * Shows one question's options and applies taps to them: the flag "1" in each option's choose
 * field marks it selected. A tap rewrites the flags in the shared option list, reports the whole
 * list to the hosting JianKangShiActivity through addQuesAnswer, then rebinds every row so the
 * colours follow the new flags.
 */
package com.rendador.meridians.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendador.meridians.R;
import com.rendador.meridians.activity.JianKangShiActivity;
import com.rendador.meridians.bean.QuestionBean;
import com.rendador.meridians.util.TextIsNull;

import java.util.List;

public class JianKangShiOptionAdapter extends RecyclerView.Adapter<JianKangShiOptionAdapter.MyViewHolder> {
    private Activity activity;
    /**
     * The same Option objects the question holds, so flag changes reach the question data
     * directly.
     */
    private List<QuestionBean.Option>optionList;
    private String ques_type;

    public JianKangShiOptionAdapter(Activity activity, List<QuestionBean.Option> optionList, String ques_type) {
        this.activity = activity;
        this.optionList = optionList;
        this.ques_type = ques_type;
    }

    @Override
    public JianKangShiOptionAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_jiankangshi_option,parent,false);
        return new JianKangShiOptionAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(JianKangShiOptionAdapter.MyViewHolder holder, final int position) {
        TextIsNull.initIsNull(holder.tv_option,optionList.get(position).getContent(),"");
        // Selected state and text colour both come from the flag, so a recycled row shows the
        // right state for its new option.
        if ("1".equals(optionList.get(position).getChoose())) {
            holder.tv_option.setSelected(true);
            holder.tv_option.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            holder.tv_option.setSelected(false);
            holder.tv_option.setTextColor(activity.getResources().getColor(R.color.black));
        }

        holder.tv_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ques_type "1": single choice, otherwise each option toggles on its own
                if ("1".equals(ques_type)) {
                    // Single choice traced: flags [1,0,0], tap index 2 gives [0,0,1]; tapping
                    // index 2 again gives [0,0,0], so the chosen option can be cleared.
                    for (int i = 0; i < optionList.size(); i++) {
                        if (position == i) {
                            if ("1".equals(optionList.get(i).getChoose())) {
                                optionList.get(i).setChoose("0");
                            } else {
                                optionList.get(i).setChoose("1");
                            }
                        } else {
                            optionList.get(i).setChoose("0");
                        }
                    }
                } else {
                    // Multiple choice flips only the tapped flag, e.g. [1,0,1] with a tap on index
                    // 0 gives [0,0,1].
                    if ("1".equals(optionList.get(position).getChoose())) {
                        optionList.get(position).setChoose("0");
                    } else {
                        optionList.get(position).setChoose("1");
                    }
                }
                ((JianKangShiActivity)activity).addQuesAnswer(optionList);
                // Every row is rebound, not just the tapped one, because single choice may also
                // have cleared another option.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return optionList == null ? 0 : optionList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_option;

        public MyViewHolder(View view) {
            super(view);
            tv_option = (TextView)view.findViewById(R.id.tv_option);
        }
    }
}
