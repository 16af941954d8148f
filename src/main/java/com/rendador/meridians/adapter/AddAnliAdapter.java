/*
 * Shows a grid of images from a shared list of AddAnliBean items and lets the user mark items as
 * chosen once a long press has switched the adapter into selection mode. Before that switch, a tap
 * opens GalleryActivity3 for the tapped image. A long press sets the public isLongClick flag and
 * calls longClickOpen on the owning AddAnliActivity. After that, taps flip the bean's choice flag
 * in place, keep the activity's chkAllChoice box in step, and redraw every row with
 * notifyDataSetChanged. The constructor stores the list reference it is given, so the activity
 * sees the choice flags set here.
 */
package com.rendador.meridians.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rendador.meridians.R;
import com.rendador.meridians.activity.AddAnliActivity;
import com.rendador.meridians.activity.GalleryActivity3;
import com.rendador.meridians.bean.AddAnliBean;
import com.rendador.meridians.util.ImageInit;

import java.util.List;

import org.xutils.common.util.DensityUtil;

public class AddAnliAdapter extends RecyclerView.Adapter<AddAnliAdapter.MyViewHolder> {
    private AddAnliActivity addAnliActivity;
    private List<AddAnliBean> addAnliBeanList;

    public AddAnliAdapter(AddAnliActivity addAnliActivity, List<AddAnliBean> addAnliBeanList) {
        this.addAnliActivity = addAnliActivity;
        this.addAnliBeanList = addAnliBeanList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(addAnliActivity).inflate(R.layout.adapter_imgs3, viewGroup, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // Each tile's side is (screen width minus 10dp) / 3, and it is used for both width and
        // height. For example, 1080px at density 3 gives (1080 - 30) / 3 = 350px. The cast below
        // requires items to be laid out by a StaggeredGridLayoutManager.
        int widthPixels = addAnliActivity.getResources().getDisplayMetrics().widthPixels;
        widthPixels = widthPixels - DensityUtil.dip2px(10f);
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.llyt_img.getLayoutParams();
        layoutParams.width = widthPixels * 1 / 3;
        layoutParams.height = widthPixels * 1 / 3;
        holder.llyt_img.setLayoutParams(layoutParams);
        ImageInit.initIsNullByUri(addAnliActivity, holder.iv_img, addAnliBeanList.get(position).getUri());
        // Both branches set the checked, selected and visibility states explicitly because holders
        // are recycled; setting them in only one branch would carry another item's state onto this
        // row.
        if (addAnliBeanList.get(position).isChoice()) {
            holder.chk_img.setChecked(true);
            holder.llyt_img.setSelected(true);
            holder.chk_img.setVisibility(View.VISIBLE);
        } else {
            holder.chk_img.setChecked(false);
            holder.llyt_img.setSelected(false);
            holder.chk_img.setVisibility(View.GONE);
        }
        holder.llyt_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In selection mode a tap toggles this item's choice flag instead of opening the
                // gallery.
                if (isLongClick) {
                    if (addAnliBeanList.get(position).isChoice() == false) {
                        addAnliBeanList.get(position).setChoice(true);
                        // Counts chosen items after marking this one, and checks the activity's
                        // select-all box only when every item is chosen. For example, 4 of 4
                        // chosen checks it, while 3 of 4 leaves the box as it was.
                        int count = 0;
                        for (int i = 0; i < addAnliBeanList.size(); i++) {
                            if (addAnliBeanList.get(i).isChoice()) {
                                count++;
                            }
                        }
                        if (count == addAnliBeanList.size()) {
                            addAnliActivity.chkAllChoice.setChecked(true);
                        }
                    } else {
                        // Unchoosing any item clears the select-all box, since the items can no
                        // longer all be chosen.
                        addAnliBeanList.get(position).setChoice(false);
                        addAnliActivity.chkAllChoice.setChecked(false);
                    }
                    notifyDataSetChanged();
                } else {
                    // Outside selection mode the gallery receives ID 0 and the item's URI as a
                    // string; getUri must not return null here.
                    Intent intent = new Intent(addAnliActivity, GalleryActivity3.class);
                    intent.putExtra("ID", 0);
                    intent.putExtra("uri", addAnliBeanList.get(position).getUri().toString());
                    addAnliActivity.startActivity(intent);
                }
            }
        });
        holder.llyt_img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed, so Android also delivers a
                // click on release; with isLongClick already true, that click marks the pressed
                // item as chosen.
                isLongClick = true;
                addAnliActivity.longClickOpen();
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return addAnliBeanList == null ? 0 : addAnliBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_img;
        private LinearLayout llyt_img;
        private CheckBox chk_img;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            llyt_img = itemView.findViewById(R.id.llyt_img);
            chk_img = itemView.findViewById(R.id.chk_img);
        }
    }

    /**
     * The selection-mode flag is set only by a long press, and nothing in this adapter sets it
     * back to false, so the owner must reset it to return taps to opening the gallery.
     */
    public boolean isLongClick = false;
}
