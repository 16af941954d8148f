/*
 * Exercises the address screens against the stub server: adding an address with its region picked
 * over three ProvinceActivity levels, both forms' input checks, editing, switching the default,
 * picking an address for an order and deleting. Each test logs in its own phone and seeds address
 * rows straight into server.store through stored when it needs them. Checks read both the screens
 * and the same row maps the server updates. Results between screens are passed by hand: a started
 * intent is launched as the next activity, a new intent goes to a form through its controller, and
 * a picker's result is handed back with receiveResult.
 */
package com.rendador.meridians.activity;

import static com.rendador.meridians.activity.ShopTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.Gson;
import com.rendador.meridians.AppTestBase;
import com.rendador.meridians.R;
import com.rendador.meridians.bean.MyAddressBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/** My addresses: add with a picked region, the forms' checks, edit, default, delete, pick for an order. */
public class AddressesTest extends AppTestBase {
    /**
     * Returns only after the screen has asked for the user's addresses, so a later wait on the
     * list's rows follows this load.
     */
    private static MyAddressActivity myAddresses(Intent intent) {
        MyAddressActivity screen = launch(MyAddressActivity.class, intent);
        waitForRequest("/index.php/api/User/getUserAddress");
        return screen;
    }

    /**
     * Sets name, phone and detail only; the region comes from the picker or from a new intent.
     */
    private static void fill(Activity form, String name, String phone, String detail) {
        ((EditText) form.findViewById(R.id.ed_addnewadress_souhuoren)).setText(name);
        ((EditText) form.findViewById(R.id.ed_newadress_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.ed_newadress_detail)).setText(detail);
    }

    /**
     * region holds name and id pairs for province, city and district in that order: region[2i] is
     * level i's name and region[2i+1] its id, so region[4] fills district and region[5]
     * district_id. The consignee is fixed and the phone is the user's; the row insert returns is
     * the one later checks read.
     */
    private static Map<String, Object> stored(Map<String, Object> user, String[] region, String detail, String isDefault) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("user_id", user.get("user_id"));
        a.put("consignee", "张三");
        a.put("mobile", user.get("mobile"));
        String[] levels = {"province", "city", "district"};
        for (int i = 0; i < 3; i++) {
            a.put(levels[i], region[2 * i]);
            a.put(levels[i] + "_id", region[2 * i + 1]);
        }
        a.put("address", detail);
        a.put("is_default", isDefault);
        return server.store.insert("address", "address_id", a);
    }

    @Test
    public void addAnAddressWithItsRegionPickedLevelByLevel() {
        Map<String, Object> user = login("13900000821");
        MyAddressActivity screen = myAddresses(new Intent(RuntimeEnvironment.getApplication(), MyAddressActivity.class));
        click(screen.findViewById(R.id.addNewAddress_text));
        // Built through a controller instead of launch so newIntent can later hand the picker's
        // final intent to this same form.
        ActivityController<AddNewAddressActivity> form = Robolectric.buildActivity(AddNewAddressActivity.class, nextStarted(screen)).setup();
        AddNewAddressActivity add = form.get();
        fill(add, "王五", "13900000821", "科技园一路8号");
        click(add.findViewById(R.id.ll_select_province));
        Intent next = nextStarted(add);
        // Each pick is a row index and the name expected there: row 1 at province and city, row 0
        // at district. Each level's click starts the next level, and the last click starts the
        // form again.
        String[][] picks = {{"1", "广东省"}, {"1", "深圳市"}, {"0", "南山区"}};
        for (String[] pick : picks) {
            ProvinceActivity level = launch(ProvinceActivity.class, next);
            View regions = level.findViewById(R.id.xrecy_order_list);
            waitFor(() -> count(regions) > 0);
            View row = item(regions, Integer.parseInt(pick[0]));
            assertEquals(pick[1], text(row, R.id.item_city_name_tv));
            click(row);
            next = nextStarted(level);
        }
        assertEquals(AddNewAddressActivity.class.getName(), next.getComponent().getClassName());
        // That last intent carries the chosen region back into the open form, which shows the
        // three names joined.
        form.newIntent(next);
        assertEquals("广东省深圳市南山区", text(add, R.id.tv_province));
        click(add.findViewById(R.id.tv_newadress_baocun));
        waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // The stored row keeps the picked names and ids; 20201 is the district id of the picked
        // row.
        Map<String, Object> a = server.store.find("address", "user_id", user.get("user_id"));
        assertEquals("深圳市", a.get("city"));
        assertEquals("20201", a.get("district_id"));
        // A new list screen is opened to show the saved address with its region and detail joined.
        MyAddressActivity again = myAddresses(new Intent(RuntimeEnvironment.getApplication(), MyAddressActivity.class));
        View list = again.findViewById(R.id.xrecy_manger_address);
        waitFor(() -> count(list) == 1);
        assertEquals("广东省深圳市南山区科技园一路8号", text(item(list, 0), R.id.tv_manger_address));
    }

    @Test
    public void bothAddressFormsCheckTheirFieldsBeforeSending() {
        Map<String, Object> user = login("13900000822");
        // Requests are counted here so only paths sent by these forms are checked at the end.
        int asked = server.requests.size();
        ActivityController<AddNewAddressActivity> form = Robolectric.buildActivity(AddNewAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddNewAddressActivity.class)).setup();
        // Each row is name, phone, detail and the expected toast, in the checks' order: name,
        // phone present, phone format, then region.
        String[][] cases = {{"", "", "", "请填写收货人姓名"}, {"王五", "", "", "请填写收货人电话"},
                {"王五", "1390000", "", "手机号码格式错误"}, {"王五", "13900000822", "", "请选择收货人所在地区"}};
        for (String[] c : cases) {
            fill(form.get(), c[0], c[1], c[2]);
            click(form.get().findViewById(R.id.tv_newadress_baocun));
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // The region arrives by new intent with names and ids, the same extras the picker's final
        // intent carries, so only the detail can fail: 2 characters against the required 5.
        form.newIntent(new Intent().putExtra("sheng", "北京市").putExtra("shi", "北京市").putExtra("qu", "东城区")
                .putExtra("sheng_id", "1").putExtra("shi_id", "101").putExtra("qu_id", "10101"));
        fill(form.get(), "王五", "13900000822", "东四");
        click(form.get().findViewById(R.id.tv_newadress_baocun));
        assertEquals("请填写收货人详细地址,不少于5个字", ShadowToast.getTextOfLatestToast());

        Map<String, Object> a = stored(user, new String[]{"北京市", "1", "北京市", "101", "东城区", "10101"}, "东四十条甲1号", "0");
        // The update form gets the stored row turned into a MyAddressBean through a Gson round
        // trip.
        UpdateAddressActivity edit = launch(UpdateAddressActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                UpdateAddressActivity.class).putExtra("myAddressBean", new Gson().fromJson(new Gson().toJson(a), MyAddressBean.class)));
        fill(edit, "", "13900000822", "东四十条甲1号");
        click(edit.findViewById(R.id.tv_newadress_baocun));
        assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());
        // A number starting with 2 fails the format check even though it has 11 digits.
        fill(edit, "王五", "23900000822", "东四十条甲1号");
        click(edit.findViewById(R.id.tv_newadress_baocun));
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());
        assertFalse(requestsSince(asked).contains("/index.php/api/User/addUserAddress"));
        assertFalse(requestsSince(asked).contains("/index.php/api/User/setUserAddress"));
    }

    @Test
    public void editMakeDefaultPickForAnOrderAndDelete() {
        Map<String, Object> user = login("13900000823");
        // Beijing is stored as the default and Guangzhou not, so the default switch below has one
        // flag to move.
        Map<String, Object> beijing = stored(user, new String[]{"北京市", "1", "北京市", "101", "朝阳区", "10102"}, "建国路88号院", "1");
        Map<String, Object> guangzhou = stored(user, new String[]{"广东省", "2", "广州市", "201", "天河区", "20101"}, "天河路100号", "0");
        MyAddressActivity screen = myAddresses(new Intent(RuntimeEnvironment.getApplication(), MyAddressActivity.class));
        View list = screen.findViewById(R.id.xrecy_manger_address);
        waitFor(() -> count(list) == 2);

        // Row 0 is the Beijing address, as the region and default box checked on the edit screen
        // show.
        click(item(list, 0).findViewById(R.id.llyt_manger_edit));
        UpdateAddressActivity edit = launch(UpdateAddressActivity.class, nextStarted(screen));
        assertEquals("北京市北京市朝阳区", text(edit, R.id.tv_province));
        assertTrue(((CheckBox) edit.findViewById(R.id.chk_default)).isChecked());
        ((EditText) edit.findViewById(R.id.ed_addnewadress_souhuoren)).setText("李四");
        click(edit.findViewById(R.id.tv_newadress_baocun));
        waitFor(edit::isFinishing);
        // Saving sends the changed consignee and keeps the district id the row already had.
        assertEquals("李四", beijing.get("consignee"));
        assertEquals("10102", beijing.get("district_id"));

        // Making row 1 the default also clears the flag on the other address.
        click(item(list, 1).findViewById(R.id.llyt_default));
        waitFor(() -> ((CheckBox) item(list, 1).findViewById(R.id.chk_default)).isChecked());
        assertEquals("1", guangzhou.get("is_default"));
        assertEquals("0", beijing.get("is_default"));

        QueRenOrderActivity order = launch(QueRenOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                QueRenOrderActivity.class).putExtra("goods_id", "201").putExtra("number", "1"));
        // With Guangzhou now the default, the order for goods 201, quantity 1, shows a freight of
        // 10.00.
        waitFor(() -> text(order, R.id.tv_yunfei).equals("10.00"));
        click(order.findViewById(R.id.llyt_xuanzedizhi));
        Intent pick = nextStarted(order);
        MyAddressActivity picker = myAddresses(pick);
        View choices = picker.findViewById(R.id.xrecy_manger_address);
        waitFor(() -> count(choices) == 2);
        // In this pick mode, tapping a row's details finishes the picker with result code 222.
        click(item(choices, 0).findViewById(R.id.llyt_detail));
        assertTrue(picker.isFinishing());
        assertEquals(222, shadowOf(picker).getResultCode());
        // Handed back under code 222; the order then shows the Beijing address and a freight of
        // 0.00.
        shadowOf(order).receiveResult(pick, 222, shadowOf(picker).getResultIntent());
        waitFor(() -> text(order, R.id.tv_yunfei).equals("0.00"));
        assertEquals("北京市北京市朝阳区建国路88号院", text(order, R.id.tv_address));

        // The first list screen is still open and is used again to delete the Beijing row, which
        // leaves the store.
        click(item(list, 0).findViewById(R.id.llyt_manger_delete));
        waitFor(() -> count(list) == 1);
        assertNull(server.store.find("address", "address_id", beijing.get("address_id")));
    }
}
