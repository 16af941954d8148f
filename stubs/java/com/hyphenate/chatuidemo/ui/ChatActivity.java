/*
 * Stand-in for Hyphenate's chat demo module (com.hyphenate.chatuidemo, not served): a plain chat
 * screen that shows the signed-in user's conversation with the extra "userId", marks it read, and
 * sends a text into it.
 */
package com.hyphenate.chatuidemo.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.rendador.meridians.R;

import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends Activity {
    private final List<String> lines = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private EditText input;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_chat);
        userId = getIntent().getStringExtra("userId");
        ((TextView) findViewById(R.id.em_title)).setText(userId);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines);
        ((ListView) findViewById(R.id.em_messages)).setAdapter(adapter);
        input = (EditText) findViewById(R.id.em_input);
        findViewById(R.id.em_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        showMessages();
    }

    private void send() {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        EMClient.getInstance().chatManager()
                .sendMessage(new EMMessage(EMClient.getInstance().getCurrentUser(), userId, text));
        input.setText("");
        showMessages();
    }

    private void showMessages() {
        lines.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userId);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
            for (EMMessage message : conversation.getAllMessages()) {
                lines.add(getString(R.string.em_message_line, message.getFrom(), message.getText()));
            }
        }
        adapter.notifyDataSetChanged();
    }
}
