package com.rendador.meridians.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.rendador.meridians.AppTestBase;
import com.rendador.meridians.R;

public class SeePolicyTest extends AppTestBase {
    private String shown(boolean isPolicy) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeePolicyActivity.class).putExtra("isPolicy", isPolicy);
        SeePolicyActivity screen = launch(SeePolicyActivity.class, intent);
        TextView text = screen.findViewById(R.id.tv_policy);
        waitFor(() -> text.length() > 0);
        return ((TextView) screen.findViewById(R.id.tv_actionbar_title)).getText() + ": " + text.getText();
    }

    @Test
    public void showsTheAgreementOrThePrivacyPolicyFromTheServer() {
        assertEquals("用户协议: " + server.store.find("policy", "type", "service").get("content").toString().replaceAll("<[^>]+>", ""), shown(false).trim());
        assertEquals("隐私政策: " + server.store.find("policy", "type", "privacy").get("content").toString().replaceAll("<[^>]+>", ""), shown(true).trim());
    }
}
