/*
 * Shows album images in a three-column staggered grid that has two modes: browsing and
 * multi-select. On each bind, the bean's choice flag sets the cell's checkbox and selected state.
 * In select mode, a click flips that flag, keeps the activity's chkAllChoice box in step and
 * rebinds the whole list. In browse mode, a click sends every image URL and the tapped index to
 * GalleryActivity2. A long click on any cell sets the shared isLongClick flag and calls the
 * activity's longClickOpen; nothing in this class clears the flag again.
 */
package com.rendador.meridians.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rendador.meridians.R;
import com.rendador.meridians.activity.ExperienceReportActivity;
import com.rendador.meridians.activity.GalleryActivity2;
import com.rendador.meridians.bean.MyAlbumBean;
import com.rendador.meridians.util.ImageInit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

public class ExperienceReportAdapter extends RecyclerView.Adapter<ExperienceReportAdapter.MyViewHolder> {

    /**
     * One flag shared by every cell: once true, each click toggles selection instead of opening
     * the gallery. It is public, so code outside this class can read or change it.
     */
    public boolean isLongClick = false;
    private ExperienceReportActivity experienceReportActivity;
    /**
     * Held by reference, not copied, so the choice flags written here land in the caller's own
     * beans.
     */
    private List<MyAlbumBean> myAlbumBeanList;

    public ExperienceReportAdapter(ExperienceReportActivity experienceReportActivity, List<MyAlbumBean> myAlbumBeanList) {
        this.experienceReportActivity = experienceReportActivity;
        this.myAlbumBeanList = myAlbumBeanList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(experienceReportActivity).inflate(R.layout.adapter_imgs3, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Square cells, three per row
        int screenWidth = experienceReportActivity.getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(10);
        // The cast assumes the item is laid out by a StaggeredGridLayoutManager, whose
        // LayoutParams type this is.
        StaggeredGridLayoutManager.LayoutParams para = (StaggeredGridLayoutManager.LayoutParams) holder.llyt_img.getLayoutParams();
        // Width and height are set to one third of the screen width less 10dp, using integer
        // division. For example, a 1080px screen at density 3 gives (1080 - 30) / 3 = 350px each
        // way.
        para.width = para.height = screenWidth * 1 / 3;
        holder.llyt_img.setLayoutParams(para);
        ImageInit.initIsNullByGlide(experienceReportActivity, holder.iv_img, myAlbumBeanList.get(position).getImage_url());
        // Both branches set checked, selected and visibility, because a recycled holder keeps
        // whatever the previous bean left on it.
        if (myAlbumBeanList.get(position).isChoice()) {
            holder.chk_img.setChecked(true);
            holder.llyt_img.setSelected(true);
            holder.chk_img.setVisibility(View.VISIBLE);
        } else {
            holder.chk_img.setChecked(false);
            holder.llyt_img.setSelected(false);
            holder.chk_img.setVisibility(View.GONE);
        }
        // The listener captures the bound position; every toggle calls notifyDataSetChanged, which
        // rebinds the cells and replaces their listeners.
        holder.llyt_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In selection mode a click toggles the item, otherwise it opens the gallery
                if (isLongClick) {
                    if (myAlbumBeanList.get(position).isChoice()) {
                        // Unticking any one item means not all items are chosen, so select-all is
                        // cleared without a recount.
                        myAlbumBeanList.get(position).setChoice(false);
                        experienceReportActivity.chkAllChoice.setChecked(false);
                    } else {
                        myAlbumBeanList.get(position).setChoice(true);
                        // After ticking, the chosen items are counted. Only a full count, such as
                        // 6 of 6, ticks select-all; a count of 5 of 6 leaves the box as it was.
                        int num = 0;
                        for (int i = 0; i < myAlbumBeanList.size(); i++) {
                            if (myAlbumBeanList.get(i).isChoice()) {
                                num += 1;
                            }
                        }
                        if (num == myAlbumBeanList.size()) {
                            experienceReportActivity.chkAllChoice.setChecked(true);
                        }
                    }
                    // Rebinds every cell, so the tapped cell and the others are redrawn from their
                    // flags.
                    notifyDataSetChanged();
                } else {
                    // Builds the URLs in list order, so the ID extra, which is the tapped
                    // position, matches that image's index in imgs.
                    List<String> imgs = new ArrayList<>();
                    for (int i = 0; i < myAlbumBeanList.size(); i++) {
                        imgs.add(myAlbumBeanList.get(i).getImage_url());
                    }
                    Intent intent = new Intent(experienceReportActivity, GalleryActivity2.class);
                    intent.putExtra("ID", position);
                    // The cast holds because ArrayList implements Serializable.
                    intent.putExtra("imgs", (Serializable) imgs);
                    experienceReportActivity.startActivity(intent);
                }
            }
        });
        holder.llyt_img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Select mode is switched on before the activity is told. Returning false leaves
                // the long-click event unconsumed.
                isLongClick = true;
                experienceReportActivity.longClickOpen();
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty grid.
        return myAlbumBeanList == null ? 0 : myAlbumBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_img;
        private CheckBox chk_img;
        private LinearLayout llyt_img;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            llyt_img = itemView.findViewById(R.id.llyt_img);
            chk_img = itemView.findViewById(R.id.chk_img);
        }
    }
}
