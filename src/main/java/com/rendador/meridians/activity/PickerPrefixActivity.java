/*
 * Fetches grouped country/mobile-prefix entries from a server and shows them as a vertical list of
 * groups, each holding its own nested list of entries. The response is parsed into an
 * insertion-ordered map from group name to entries. The outer adapter and every inner adapter all
 * read that one shared map, so rows appear only after the response fills it and the outer adapter
 * is notified. Tapping an entry hands its country and prefix back to the calling screen as an OK
 * result and closes this screen.
 */
package com.rendador.meridians.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.rendador.meridians.R;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;
import java.util.LinkedList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class PickerPrefixActivity extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView recyclerView1;
    /**
     * Shared by both adapters. The LinkedHashMap keeps groups in the order they were put, which is
     * the order data.names() returned them, and GroupAdapter maps list positions onto that order.
     */
    private LinkedHashMap<String, LinkedList<Bean>> map = new LinkedHashMap<>();
    private GroupAdapter adapter;
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picker_prefix);
        findViewById(R.id.btn_back).setOnClickListener(this);
        recyclerView1 = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView1.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView1.setLayoutManager(layoutManager);
        adapter = new GroupAdapter();
        recyclerView1.setAdapter(adapter);
        // The adapter is attached before the request starts, so an empty list shows until
        // onResponse fills the map and notifies it.
        loadingData();
    }

    private void loadingData() {
        OkHttpUtils.get().url(Http.GET_MOBILE_PREFIX).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                show("数据加载失败");
                Log.e(getLocalClassName(), e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);
                    // optInt yields 0 when "code" is absent, so a missing code takes the else
                    // branch and shows the server's "msg" (empty if that is absent too).
                    if (json.optInt("code") == 1) {
                        JSONObject data = json.optJSONObject("data");
                        // optJSONObject returns null when "data" is missing, and names() returns
                        // null for an empty object. Either case throws here and lands in the catch
                        // below, which shows the parse-failure toast.
                        JSONArray keyArray = data.names();
                        for (int i = 0; i < keyArray.length(); i++) {
                            String group = keyArray.optString(i);
                            map.put(group, new LinkedList<Bean>());
                            JSONArray array = data.optJSONArray(group);
                            for (int j = 0; j < array.length(); j++) {
                                String temp = array.optString(j);
                                // Each array element is turned back into a JSON string and parsed
                                // by Gson. Gson fills Bean's country and mobile_prefix fields by
                                // matching JSON keys to field names.
                                map.get(group).add(new Gson().fromJson(temp, Bean.class));
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        show(json.optString("msg"));
                    }
                } catch (Exception e) {
                    show("数据解析失败");
                    Log.e(getLocalClassName(), e.toString());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                super.onBackPressed();
                break;
        }
    }

    /**
     * Cancelling the previous toast makes a new message replace the one on screen instead of
     * queuing behind it.
     */
    public void show(String s) {
        if (toast != null) toast.cancel();
        toast = Toast.makeText(this, s, Toast.LENGTH_SHORT);
        toast.show();
    }

    private class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.ViewHolder> {
        @Override
        public int getItemCount() {
            return map.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_picker_prefix, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Looks up the key for this position by turning the key set into an array on every
            // bind. For example, position 2 gives the third group in insertion order.
            final String key = map.keySet().toArray()[position].toString();
            holder.tv_group_name.setText(key);
            holder.recyclerView2.setHasFixedSize(true);
            // Vertical scrolling is turned off on the inner list, so only the outer list scrolls
            // and the inner list lays out all of its rows.
            LinearLayoutManager layoutManager = new LinearLayoutManager(holder.itemView.getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.recyclerView2.setLayoutManager(layoutManager);
            // A new ChildAdapter bound to this row's group key is created on every bind, so a
            // recycled holder shows the new group's entries.
            holder.recyclerView2.setAdapter(new ChildAdapter(key));
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_group_name;
            private RecyclerView recyclerView2;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_group_name = (TextView) itemView.findViewById(R.id.tv_group_name);
                recyclerView2 = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            }
        }
    }

    private class ChildAdapter extends RecyclerView.Adapter<ChildAdapter.ViewHolder> {
        private String key;

        public ChildAdapter(String key) {
            this.key = key;
        }

        @Override
        public int getItemCount() {
            // The key always comes from map's own key set, so this lookup finds a list.
            return map.get(key).size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picker_prefix, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.tv_name.setText(map.get(key).get(position).country);
            holder.tv_code.setText(map.get(key).get(position).mobile_prefix);
            // The listener keeps the bind-time position and reads the entry from the map only when
            // the row is tapped.
            holder.onClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("country", map.get(key).get(position).country);
                    intent.putExtra("code", map.get(key).get(position).mobile_prefix);
                    // The result is set before finish() so the calling screen receives RESULT_OK
                    // with the "country" and "code" extras.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout onClick;
            private TextView tv_name;
            private TextView tv_code;

            public ViewHolder(View itemView) {
                super(itemView);
                onClick = (LinearLayout) itemView.findViewById(R.id.onClick);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                tv_code = (TextView) itemView.findViewById(R.id.tv_code);
            }
        }
    }

    private class Bean {
        private String country;
        private String mobile_prefix;
    }
}
