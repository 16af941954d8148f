/*
 * Edits one person through FillInfoActivity's form. initData fills every field from the serialized
 * groupUserBean extra. whose adds type "edit" and the person's du_id to the post the parent
 * builds. The group label is filled from group_name, with "本人" passed as the alternative text.
 */
package com.rendador.meridians.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendador.meridians.bean.GroupUserBean;
import com.rendador.meridians.util.ImageInit;
import com.rendador.meridians.util.TextIsNull;
import com.zhy.http.okhttp.builder.PostFormBuilder;

/**
 * Edits a person (the extra groupUserBean; group_name, or none for one's own record "本人") on
 * FillInfoActivity's screen, with its pickers and checks, posting SETDETECTUSERINFO_URL with type
 * "edit". The group can't be changed here.
 */
public class UpdateGroupUserActivity extends FillInfoActivity {
    TextView tv_submit;
    private GroupUserBean groupUserBean;

    @Override
    protected void setCustomActionBar(ImageButton ibLeft, TextView title, ImageButton ibRight, RelativeLayout rlTitle) {
        title.setText("编辑成员");
        ibRight.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {
        // Required extra; without it the getter calls below throw NullPointerException.
        groupUserBean = (GroupUserBean) getIntent().getSerializableExtra("groupUserBean");
        TextIsNull.initIsNull(tvGroup, getIntent().getStringExtra("group_name"), "本人");
        ImageInit.initIsNullByGlideRound(this, ivAddto, groupUserBean.getHead_img());
        TextIsNull.initIsNull(tvName, groupUserBean.getName(), "");
        TextIsNull.initIsNull(tvTelephone, groupUserBean.getMobile(), "");
        TextIsNull.initIsNull(tvAddress, groupUserBean.getAddress(), "");
        // The parent's sex, age0, height0 and weight0 fields carry the form's values; null bean
        // fields become "" so they hold strings.
        sex = groupUserBean.getSex() == null ? "" : groupUserBean.getSex();
        TextIsNull.initIsNull(tvGender, sex, "");
        age0 = groupUserBean.getAge() == null ? "" : groupUserBean.getAge();
        // Age is shown followed by "岁"; height and weight below get "cm" and "kg" in the same way.
        TextIsNull.initIsNullBehind(tvAge, "岁", age0, "");
        height0 = groupUserBean.getHeight() == null ? "" : groupUserBean.getHeight();
        TextIsNull.initIsNullBehind(tvHeight, "cm", height0, "");
        weight0 = groupUserBean.getWeight() == null ? "" : groupUserBean.getWeight();
        TextIsNull.initIsNullBehind(tvWeight, "kg", weight0, "");
        tv_submit.setText("保存");
    }

    @Override
    protected PostFormBuilder whose(PostFormBuilder post) {
        // Marks the post as an edit of this person by du_id, added on top of whatever parameters
        // the parent puts in.
        return post.addParams("type", "edit").addParams("du_id", groupUserBean.getDu_id());
    }
}
