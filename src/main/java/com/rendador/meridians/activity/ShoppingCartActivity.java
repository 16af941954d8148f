/*
 * Shows the signed-in user's shopping cart in a list and lets them select entries, see the
 * selected count and total, delete the selected entries, or open QueRenOrderActivity with their
 * sc_id values. Each onStart resets the checkout label and the select-all box, then posts the
 * saved token to fetch the cart. The reply refills shopCartGoodsBeanList in place; the adapter was
 * built on that list, and the item label, total and count are recomputed from it. onViewClicked,
 * wired up by the view binding, handles select-all, checkout and delete, and a successful delete
 * fetches the cart again. setShopCartGoods sends a new quantity for one entry and only shows the
 * reply message.
 */
package com.rendador.meridians.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.rendador.meridians.R;
import com.rendador.meridians.adapter.ShoppingCartAdapter;
import com.rendador.meridians.base.BaseActivity;
import com.rendador.meridians.bean.ShopCartGoodsBean;
import com.rendador.meridians.util.AppProgressDialog;
import com.rendador.meridians.util.DebugLog;
import com.rendador.meridians.util.NetworkUtils;
import com.rendador.meridians.util.SPUtils;
import com.rendador.meridians.util.TextIsNull;
import com.rendador.meridians.website.Http;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述: 购物车界面
 */

public class ShoppingCartActivity extends BaseActivity {


	/**
	 * These view fields are set by the binding that initView creates and are reset to null by its
	 * unbind in onDestroy, so they can be used only between those two points.
	 */
	XRecyclerView xrecy_gouwuche_list;
	LinearLayout llyt_all_product;
	LinearLayout llyt_heji;
	ImageView iv_delete;
	CheckBox chk_all_product;
	TextView tv_heji;
	TextView tv_left_number;
	TextView tv_jiesuan;
	/**
	 * Handle returned by ButterKnife.bind; onDestroy calls its unbind, which nulls the view fields
	 * above.
	 */
	private Unbinder mBind;
	private ShoppingCartAdapter shoppingCartAdapter;
	/**
	 * One list shared by the adapter and by every count, total and click method. It is assigned
	 * only in initData and is afterwards changed in place with clear and addAll.
	 */
	private List<ShopCartGoodsBean> shopCartGoodsBeanList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setCustomActionBar(ImageButton ibLeft, TextView mTitle, ImageButton ibRight, RelativeLayout readerActionBar) {
		mTitle.setText("购物车");
		ibRight.setVisibility(View.INVISIBLE);
	}

	@Override
	protected View initView() {
		// Inflated with no parent and bound with this view as the source, so each bound field is
		// looked up inside this layout rather than the window.
		View view = View.inflate(this,R.layout.activity_shopping_cart,null);
		mBind = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	protected void initData() {
		// Created empty before the adapter, so the adapter and the methods below start with the
		// same instance.
		shopCartGoodsBeanList = new ArrayList<>();
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		xrecy_gouwuche_list.setLayoutManager(linearLayoutManager);
		//加载样式
		xrecy_gouwuche_list.setRefreshProgressStyle(22);
		//加载更多样式
		xrecy_gouwuche_list.setLoadingMoreProgressStyle(25);
		//是否开启上拉加载功能
		xrecy_gouwuche_list.setLoadingMoreEnabled(false);
		//是否开启下拉刷新功能
		xrecy_gouwuche_list.setPullRefreshEnabled(false);

		// Pull refresh and load-more are both disabled above, so the list is filled only by the
		// fetch that onStart triggers.
		shoppingCartAdapter = new ShoppingCartAdapter(this, shopCartGoodsBeanList);
		xrecy_gouwuche_list.setAdapter(shoppingCartAdapter);
	}

	@Override
	protected void initEvent() {


	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every onStart, so the cart is fetched again each time the screen becomes
		// visible, including on return from the order screen that checkout opens.
		initDataRe();
	}
	public void initDataRe(){
		// Updates the checkout label from whatever the list holds now; the fetch below replaces
		// the list and recounts when its reply arrives.
		jisuanNumChanged();
		chk_all_product.setChecked(false);
		getShopcartgoods();
	}
	@Override
	protected void onDestroy() {
		// Unbind runs before super, and afterwards every bound view field is null; the fetch
		// callback checks tv_left_number for that case.
		mBind.unbind();
		super.onDestroy();
	}

	/**
	 * 通知Xrecycler适配器更新数据
	 */
	public void notifyXrecyAdapterChanged() {
		shoppingCartAdapter.notifyDataSetChanged();
	}

	/**
	 * 判断是否全选
	 */
	public void isAllSelect() {
		// Checks the select-all box only when every entry is selected and the list is not empty.
		// For example, 3 of 3 selected checks it, while 2 of 3 or an empty list unchecks it.
		int size = 0;
		for (int i = 0; i < shopCartGoodsBeanList.size(); i++) {
			ShopCartGoodsBean shopCartGoodsBea = shopCartGoodsBeanList.get(i);
			if (shopCartGoodsBea.isSlect()) {
				size++;
			}
		}
		if (size == shopCartGoodsBeanList.size() && shopCartGoodsBeanList.size() != 0) {
			chk_all_product.setChecked(true);
		} else {
			chk_all_product.setChecked(false);
		}
	}

	/**
	 * 计算选中数量变化
	 */
	public void jisuanNumChanged() {
		// Counts the selected entries and writes the count into the checkout button text, so two
		// selected entries give 结算(2).
		int size = 0;
		for (int i = 0; i < shopCartGoodsBeanList.size(); i++) {
			ShopCartGoodsBean shopCartGoodsBea = shopCartGoodsBeanList.get(i);
			if (shopCartGoodsBea.isSlect()) {
				size++;
			}
		}
		tv_jiesuan.setText("结算(" + size + ")");
	}

	/**
	 * 结算
	 */
	public void settlement() {
		// The running total starts at zero with two decimal places, so an empty selection shows
		// 0.00.
		BigDecimal heji=new BigDecimal("0").setScale(2,BigDecimal.ROUND_DOWN);

		for (int i = 0; i < shopCartGoodsBeanList.size(); i++) {
			ShopCartGoodsBean shopCartGoodsBea = shopCartGoodsBeanList.get(i);
			if (shopCartGoodsBea.isSlect()) {
				// Each selected price is cut to two decimals with ROUND_DOWN rather than rounded,
				// then multiplied by the quantity. For example, a price of 12.345 with quantity 3
				// gives 12.34 × 3 = 37.02.
				BigDecimal shop_price=new BigDecimal(shopCartGoodsBea.getShop_price()).setScale(2,BigDecimal.ROUND_DOWN);
				heji=heji.add(new BigDecimal(shopCartGoodsBea.getNumber()).multiply(shop_price));
			}
		}
		tv_heji.setText(heji.toString());
	}


	/**
	 * One click handler for the select-all row, the delete icon and the checkout button. size and
	 * sc_id start at zero and empty on each click.
	 */
	public void onViewClicked(View view) {
		int size = 0;
		String sc_id="";
		switch (view.getId()) {
			case R.id.llyt_all_product:
				// The box's current state sets the direction: checked turns the box and every
				// entry off, unchecked turns them all on. The count label and the list are then
				// refreshed.
				if (chk_all_product.isChecked()) {
					chk_all_product.setChecked(false);
					for (int i = 0; i < shopCartGoodsBeanList.size(); i++) {
						ShopCartGoodsBean shopCartGoodsBea = shopCartGoodsBeanList.get(i);
						shopCartGoodsBea.setSlect(false);
					}
				} else {
					chk_all_product.setChecked(true);
					for (int i = 0; i < shopCartGoodsBeanList.size(); i++) {
						ShopCartGoodsBean shopCartGoodsBea = shopCartGoodsBeanList.get(i);
						shopCartGoodsBea.setSlect(true);
					}
				}
				jisuanNumChanged();
				notifyXrecyAdapterChanged();
				break;
			case R.id.tv_jiesuan:
				// The selection is counted first, so checkout opens only when at least one entry
				// is selected.
				for (int i = 0; i < shopCartGoodsBeanList.size(); i++) {
					ShopCartGoodsBean shopCartGoodsBea = shopCartGoodsBeanList.get(i);
					if (shopCartGoodsBea.isSlect()) {
						size++;
					}
				}
				if (size > 0) {
					//如果选中数量大于0，则把选中商品的sc_id带到确认订单界面
					Intent intent = new Intent(this, QueRenOrderActivity.class);
					ShopCartGoodsBean shopCartGoodsBea=null;
					for (int i = 0; i < shopCartGoodsBeanList.size(); i++) {
						shopCartGoodsBea = shopCartGoodsBeanList.get(i);
						if(shopCartGoodsBea.isSlect()){
							// Joins the selected sc_id values with commas in list order; selected
							// entries with sc_id 7 and 9 give 7,9.
							sc_id=TextUtils.isEmpty(sc_id)?shopCartGoodsBea.getSc_id():sc_id+","+shopCartGoodsBea.getSc_id();
						}
					}
					// The order screen receives only the joined ids under the key sc_id, not
					// prices or quantities.
					intent.putExtra("sc_id",sc_id);
					startActivity(intent);
				} else {
					//如果没有选中，则吐出消息
					showMessage("请选择需结算的商品");
				}
				break;
			case R.id.iv_delete:
				// Builds the same comma-joined id string as checkout. With nothing selected the
				// string stays empty and no delete request is sent.
				if(shopCartGoodsBeanList!=null&&shopCartGoodsBeanList.size()>0){
					for (int i = 0; i < shopCartGoodsBeanList.size(); i++) {
						ShopCartGoodsBean shopCartGoodsBea = shopCartGoodsBeanList.get(i);
						if(shopCartGoodsBea.isSlect()){
							sc_id=TextUtils.isEmpty(sc_id)?shopCartGoodsBea.getSc_id():sc_id+","+shopCartGoodsBea.getSc_id();
						}
					}
					if(!TextUtils.isEmpty(sc_id)){
						deleteGoods(sc_id);
					}

				}

				break;
		}
	}


	//网络获取商品
	private void getShopcartgoods() {
		// Without a connection, any open progress dialog is closed and the network settings are
		// opened instead of sending a request, and the list is left as it was.
		if (!NetworkUtils.isNetworkConnected(this)) {
			AppProgressDialog.destroyProgressDialog();
			NetworkUtils.OpenNetworkSetting(this);
			return;
		}
		// The token saved in SPUtils under the key token is required; when it is null or empty the
		// user is asked to log in and nothing is fetched.
		String token = (String) SPUtils.get(this, "token", "");
		if(token==null||"".equals(token)){
			Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
			return;
		}

		final Gson gson = new Gson();
		// The dialog opened here is closed in onError and at both exits of onResponse.
		AppProgressDialog.initProgressDialogDefault(this);
		OkHttpUtils
				.post()
				.url(Http.GETSHOPCARTGOODS_URL)
				.addParams("token", token)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						AppProgressDialog.destroyProgressDialog();
						Toast.makeText(ShoppingCartActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onResponse(String response, int id) {
						DebugLog.dLog("GETSHOPCARTGOODS_URL====" + response);
						// Clearing first means a failure code or a parse error leaves the cart
						// empty. The UI updates below then run on every path while the views are bound.
						shopCartGoodsBeanList.clear();
						try {
							JSONObject jsonObject = new JSONObject(response);
							String code = jsonObject.getString("code");
							String msg = jsonObject.getString("msg");
							// code 1 means success, and data holds the cart array, which Gson
							// turns into beans appended to the just-cleared list. The specific msg
							// checked next is handled silently, leaving the list empty; any other
							// msg is shown.
							if ("1".equals(code)) {
								JSONArray array = jsonObject.getJSONArray("data");
								List<ShopCartGoodsBean> newsList = gson.fromJson(array.toString(), new TypeToken<List<ShopCartGoodsBean>>() {
								}.getType());
								shopCartGoodsBeanList.addAll(newsList);
							} else if ("您的购物车还是空空的".equals(msg)) {
							} else {
								Toast.makeText(ShoppingCartActivity.this, msg, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(ShoppingCartActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
						}
						// tv_left_number is null once onDestroy has unbound the views, so a reply
						// that arrives after that only closes the dialog.
						if (tv_left_number == null) {
							AppProgressDialog.destroyProgressDialog();
							return;
						}
						// Refreshes the item-count label and clears select-all, then recomputes
						// the total and checkout count from the isSlect values of the freshly
						// parsed beans.
						TextIsNull.initIsNullAB(tv_left_number,"商品（","）","" + shopCartGoodsBeanList.size(),"");
						chk_all_product.setChecked(false);
						settlement();
						jisuanNumChanged();
						shoppingCartAdapter.notifyDataSetChanged();
						AppProgressDialog.destroyProgressDialog();
					}
				});

	}


	//网络删除商品
	private void deleteGoods(String sc_id) {
		if (!NetworkUtils.isNetworkConnected(this)) {
			AppProgressDialog.destroyProgressDialog();
			NetworkUtils.OpenNetworkSetting(this);
			return;
		}
		String token = (String) SPUtils.get(this, "token", "");
		if(token==null||"".equals(token)){
			Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
			return;
		}

		// No progress dialog is opened for the delete itself. On code 1 the cart is fetched again,
		// which opens one and redraws the list and totals; any other code shows msg and leaves the
		// list unchanged.
		OkHttpUtils
				.post()
				.url(Http.DELSHOPCARTGOODS_URL)
				.addParams("token", token)
				.addParams("sc_id", sc_id)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						Toast.makeText(ShoppingCartActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onResponse(String response, int id) {
						DebugLog.dLog("DELSHOPCARTGOODS_URL====" + response);
						try {
							JSONObject jsonObject = new JSONObject(response);
							String code = jsonObject.getString("code");
							String msg = jsonObject.getString("msg");
							if ("1".equals(code)) {
								getShopcartgoods();
							}else{
								Toast.makeText(ShoppingCartActivity.this, msg, Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(ShoppingCartActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
						}
					}
				});

	}

	//设置商品数量
	public void setShopCartGoods(String sc_id,String number) {
		if (!NetworkUtils.isNetworkConnected(this)) {
			AppProgressDialog.destroyProgressDialog();
			NetworkUtils.OpenNetworkSetting(this);
			return;
		}
		String token = (String) SPUtils.get(this, "token", "");
		if(token==null||"".equals(token)){
			Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
			return;
		}

		AppProgressDialog.initProgressDialogDefault(this);
		// The reply's msg is shown whatever its code, and the local list, total and count are not
		// changed here. The dialog is closed on every path, including errors and parse failures.
		OkHttpUtils
				.post()
				.url(Http.SETSHOPCARTGOODS_URL)
				.addParams("token", token)
				.addParams("sc_id", sc_id)
				.addParams("number", number)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						Toast.makeText(ShoppingCartActivity.this, "访问网络出错", Toast.LENGTH_SHORT).show();
						AppProgressDialog.destroyProgressDialog();
					}

					@Override
					public void onResponse(String response, int id) {
						DebugLog.dLog("SETSHOPCARTGOODS_URL====" + response);
						try {
							JSONObject jsonObject = new JSONObject(response);
							String msg = jsonObject.getString("msg");

							Toast.makeText(ShoppingCartActivity.this, msg, Toast.LENGTH_SHORT).show();
							AppProgressDialog.destroyProgressDialog();
						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(ShoppingCartActivity.this, "解析失败", Toast.LENGTH_SHORT).show();
							AppProgressDialog.destroyProgressDialog();
						}
					}
				});

	}

}
