/*
 * Lists region names and turns taps into a three-level pick that ends in an address form. Each tap
 * stores the tapped name and id in static fields on ProvinceActivity. The static counter
 * ProvinceActivity.order picks which level a tap belongs to. It must be 0 when the first list is
 * shown. At levels 0 and 1 the tap advances the counter and opens ProvinceActivity again for the
 * child list. At level 2 it sends all six stored values to the add or update address screen.
 */
package com.rendador.meridians.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendador.meridians.R;
import com.rendador.meridians.activity.AddNewAddressActivity;
import com.rendador.meridians.activity.ProvinceActivity;
import com.rendador.meridians.activity.UpdateAddressActivity;
import com.rendador.meridians.bean.RegionBean;
import com.rendador.meridians.util.TextIsNull;

import java.util.List;

public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.MyViewHolder> {
    /**
     * Used both to inflate rows and to start activities from the click listener.
     */
    private Context context;
    /**
     * Held by reference, so changes the caller makes to this list show up on the next bind.
     */
    private List<RegionBean> regionBeanList;

    public CityListAdapter(Context context, List<RegionBean> regionBeanList) {
        this.context = context;
        this.regionBeanList = regionBeanList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_citylist, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Shows the region name, with an empty string passed as the TextIsNull fallback.
        TextIsNull.initIsNull(holder.item_city_name_tv, regionBeanList.get(position).getName(), "");
        holder.item_city_name_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // First level: order 0 means no region has been picked yet in this sequence.
                if (ProvinceActivity.order == 0) {
                    // Incremented before startActivity so that taps on the next ProvinceActivity
                    // land in the level-1 branch.
                    ProvinceActivity.order++;

                    // Kept in static fields rather than extras so the final step can read all
                    // three levels from one place.
                    ProvinceActivity.sheng = regionBeanList.get(position).getName();
                    ProvinceActivity.sheng_id = regionBeanList.get(position).getId();

                    Intent intent = new Intent(context, ProvinceActivity.class);
                    // The tapped region's id and name become the parent of the list shown on the
                    // next screen.
                    intent.putExtra("parent_id", regionBeanList.get(position).getId());
                    intent.putExtra("parent_name", regionBeanList.get(position).getName());
                    context.startActivity(intent);

                } else if (1 == ProvinceActivity.order) {
                    // Moves order from 1 to 2, so the next screen's taps take the final branch.
                    ProvinceActivity.order++;

                    ProvinceActivity.shi = regionBeanList.get(position).getName();
                    ProvinceActivity.shi_id = regionBeanList.get(position).getId();

                    Intent intent = new Intent(context, ProvinceActivity.class);
                    intent.putExtra("parent_id", regionBeanList.get(position).getId());
                    intent.putExtra("parent_name", regionBeanList.get(position).getName());
                    context.startActivity(intent);

                } else if (2 == ProvinceActivity.order) {
                    // order is not advanced here, so another tap at this level overwrites qu and
                    // qu_id and opens the form again.
                    ProvinceActivity.qu = regionBeanList.get(position).getName();
                    ProvinceActivity.qu_id = regionBeanList.get(position).getId();

                    Intent intent;
                    // Only the exact literal "add" opens the add screen; any other value,
                    // including null, opens the update screen.
                    if ("add".equals(ProvinceActivity.openType)) {
                        intent = new Intent(context, AddNewAddressActivity.class);
                    } else {
                        intent = new Intent(context, UpdateAddressActivity.class);
                    }
                    // All three levels go out as separate name and id extras, e.g. sheng, shi and
                    // qu plus their three ids.
                    intent.putExtra("sheng", ProvinceActivity.sheng);
                    intent.putExtra("shi", ProvinceActivity.shi);
                    intent.putExtra("qu", ProvinceActivity.qu);

                    intent.putExtra("sheng_id", ProvinceActivity.sheng_id);
                    intent.putExtra("shi_id", ProvinceActivity.shi_id);
                    intent.putExtra("qu_id", ProvinceActivity.qu_id);

                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a crash.
        return regionBeanList == null ? 0 : regionBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView item_city_name_tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Looks up the single name view once per holder so binds can reuse it.
            item_city_name_tv = (TextView) itemView.findViewById(R.id.item_city_name_tv);
        }
    }
}
