/*
 * Edits an existing group, reusing AddGroupActivity's screen and save flow. initData fills the
 * name and picture from intent extras and reveals the delete button. When a save or delete
 * returns, saved hands the result to the group screen that opened this one. It does so through
 * that screen's static fields or static instance, then closes this screen.
 */
package com.rendador.meridians.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendador.meridians.util.ImageInit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Renames a group, changes its picture, or deletes it, from the group's people screen
 * (GroupUsersActivity, or GroupUsersHistoryActivity when is_history is "1"), whose shown name and
 * picture follow the change; after a delete that screen closes too.
 */
public class UpdateGroupActivity extends AddGroupActivity {

    @Override
    protected void setCustomActionBar(ImageButton ibLeft, TextView title, ImageButton ibRight, RelativeLayout rlTitle) {
        title.setText("编辑群组");
        ibRight.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {
        et_group_name.setText(getIntent().getStringExtra("group_name"));
        ImageInit.initIsNullByGlideRound(this, iv_touxiang, getIntent().getStringExtra("head_img"));
        tv_delete.setVisibility(View.VISIBLE);
    }

    @Override
    protected void saved(String type, JSONObject data) throws JSONException {
        // Picks the calling screen: is_history "1" means the history screen, any other value or a
        // missing extra means the regular one.
        boolean history = "1".equals(getIntent().getStringExtra("is_history"));
        // On delete the group's screen is finished as well; the null checks cover that screen
        // having already gone.
        if ("del".equals(type)) {
            if (history && GroupUsersHistoryActivity.instance != null) {
                GroupUsersHistoryActivity.instance.finish();
            } else if (!history && GroupUsersActivity.instance != null) {
                GroupUsersActivity.instance.finish();
            }
        } else if (history) {
            // For other save types the server's returned name and picture go into static fields
            // that the group screen reads when it shows again.
            GroupUsersHistoryActivity.group_name = data.getString("group_name");
            GroupUsersHistoryActivity.head_img = data.getString("head_img");
        } else {
            GroupUsersActivity.group_name = data.getString("group_name");
            GroupUsersActivity.head_img = data.getString("head_img");
        }
        // Closes this screen in every case, delete or edit.
        finish();
    }
}
