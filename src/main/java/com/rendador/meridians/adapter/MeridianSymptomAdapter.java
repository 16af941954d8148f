/*
 * Binds a list of ReportDataBean.Meridian items into rows that show title, content, symptom and
 * body-part text, and makes each row's symptom text open an ImageDialog with a picture chosen by
 * the item's ma_id. onCreateViewHolder inflates adapter_meridian_symptom, and MyViewHolder looks
 * up its four TextViews once per inflated row. onBindViewHolder fills those views for a position
 * and attaches the tap listener. A single beizhuDialog field is shared by all rows: each tap
 * stores a new dialog in it, and the dialog's own click handler dismisses it and clears the field.
 */
package com.rendador.meridians.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendador.meridians.R;
import com.rendador.meridians.bean.ReportDataBean;
import com.rendador.meridians.dialog.ImageDialog;
import com.rendador.meridians.util.TextIsNull;

import java.util.List;

public class MeridianSymptomAdapter extends RecyclerView.Adapter<MeridianSymptomAdapter.MyViewHolder> {

    /**
     * Any Context is enough to inflate rows, but the symptom tap casts this to Activity, so the
     * caller must pass an Activity for that tap to work.
     */
    private Context context;
    /**
     * Stored by reference as given to the constructor; a null list gives zero rows through
     * getItemCount.
     */
    private List<ReportDataBean.Meridian> meridianSymptom;

    /**
     * Holds the dialog opened by the most recent symptom tap on any row; it is null before the
     * first tap and after the tv_tiaoguo view dismisses it.
     */
    private ImageDialog beizhuDialog;

    public MeridianSymptomAdapter(Context context, List<ReportDataBean.Meridian> meridianSymptom) {
        this.context = context;
        this.meridianSymptom = meridianSymptom;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_meridian_symptom, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Every text view is filled the same way, through TextIsNull.initIsNull with the bean's
        // value and an empty string as the third argument.
        TextIsNull.initIsNull(holder.tv_title, meridianSymptom.get(position).getTitle(), "");
        TextIsNull.initIsNull(holder.tv_content, meridianSymptom.get(position).getContent(), "");
        TextIsNull.initIsNull(holder.tv_symptom, meridianSymptom.get(position).getSymptom(), "");

        TextIsNull.initIsNull(holder.tv_body_parts, meridianSymptom.get(position).getBody_parts(), "");

        // A new listener is attached on every bind, replacing the one a recycled holder still
        // carries from an earlier position.
        holder.tv_symptom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog is built on each tap and given a listener for clicks on its own
                // views.
                beizhuDialog = new ImageDialog((Activity) context, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the view with id tv_tiaoguo is handled: it dismisses the dialog and
                        // resets the shared field to null, so the next tap starts from a new
                        // dialog; clicks from any other view reaching this listener do nothing.
                        switch (v.getId()) {
                            case R.id.tv_tiaoguo://跳过
                                beizhuDialog.dismiss();
                                beizhuDialog = null;
                                break;
                        }
                    }
                });
                // The dialog is shown first, and the switch below then sets the image on its
                // iv_jingluo view.
                beizhuDialog.show();

                // Show the meridian image matching the item's ma_id
                switch (meridianSymptom.get(position).getMa_id()) {
                    // Each ma_id from "41" to "64" maps to the mipmap with the same number, for
                    // example "47" sets jingluo_47; an id outside that range leaves iv_jingluo
                    // untouched.
                    case "41":
                        beizhuDialog.iv_jingluo.setImageResource(R.mipmap.jingluo_41);
                        break;
                    case "42":
                        beizhuDialog.iv_jingluo.setImageResource(R.mipmap.jingluo_42);
                        break;
                    case "43":
                        beizhuDialog.iv_jingluo.setImageResource(R.mipmap.jingluo_43);
                        break;
                    case "44":
                        beizhuDialog.iv_jingluo.setImageResource(R.mipmap.jingluo_44);
                        break;
                    case "45":
                        beizhuDialog.iv_jingluo.setImageResource(R.mipmap.jingluo_45);
                        break;
                    case "46":
                        beizhuDialog.iv_jingluo.setImageResource(R.mipmap.jingluo_46);
                        break;
                    case "47":
                        beizhuDialog.iv_jingluo.setImageResource(R.mipmap.jingluo_47);
                        break;
                    case "48":
                        beizhuDialog.iv_jingluo.setImageResource(R.mipmap.jingluo_48);
                        break;
                    case "49":
                        beizhuDialog.iv_jingluo.setImageResource(R.mipmap.jingluo_49);
                        break;
                    case "50":
                        beizhuDialog.iv_jingluo.setImageResource(R.mipmap.jingluo_50);
                        break;
                    case "51":
                        beizhuDialog.iv_jingluo.setImageResource(R.mipmap.jingluo_51);
                        break;
                    case "52":
                        beizhuDialog.iv_jingluo.setImageResource(R.mipmap.jingluo_52);
                        break;
                    case "53":
                        beizhuDialog.iv_jingluo.setImageResource(R.mipmap.jingluo_53);
                        break;
                    case "54":
                        beizhuDialog.iv_jingluo.setImageResource(R.mipmap.jingluo_54);
                        break;
                    case "55":
                        beizhuDialog.iv_jingluo.setImageResource(R.mipmap.jingluo_55);
                        break;
                    case "56":
                        beizhuDialog.iv_jingluo.setImageResource(R.mipmap.jingluo_56);
                        break;
                    case "57":
                        beizhuDialog.iv_jingluo.setImageResource(R.mipmap.jingluo_57);
                        break;
                    case "58":
                        beizhuDialog.iv_jingluo.setImageResource(R.mipmap.jingluo_58);
                        break;
                    case "59":
                        beizhuDialog.iv_jingluo.setImageResource(R.mipmap.jingluo_59);
                        break;
                    case "60":
                        beizhuDialog.iv_jingluo.setImageResource(R.mipmap.jingluo_60);
                        break;
                    case "61":
                        beizhuDialog.iv_jingluo.setImageResource(R.mipmap.jingluo_61);
                        break;
                    case "62":
                        beizhuDialog.iv_jingluo.setImageResource(R.mipmap.jingluo_62);
                        break;
                    case "63":
                        beizhuDialog.iv_jingluo.setImageResource(R.mipmap.jingluo_63);
                        break;
                    case "64":
                        beizhuDialog.iv_jingluo.setImageResource(R.mipmap.jingluo_64);
                        break;
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returning zero for a null list means onBindViewHolder is never asked to read from it.
        return meridianSymptom == null ? 0 : meridianSymptom.size();
    }

    /**
     * Caches the four TextViews of one row so that binding does not repeat the findViewById
     * lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_title;
        private TextView tv_content;
        private TextView tv_symptom;
        private TextView tv_body_parts;

        public MyViewHolder(View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_symptom = itemView.findViewById(R.id.tv_symptom);
            tv_body_parts = itemView.findViewById(R.id.tv_body_parts);
        }
    }
}
