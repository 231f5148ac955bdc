/*
 * Shows one feedback conversation from the Umeng FeedbackAgent: onCreate looks it up by the
 * "conversation_id" extra and backs a simple ListView with its reply list, and each send adds the
 * typed text as a user reply, appends it to the list and empties the field.
 */
package com.allalix.haofenshu.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.umeng.fb.FeedbackAgent;
import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.view.TitleView;

/**
 * Feedback conversation opened from the settings screen with the "conversation_id" extra: lists its
 * replies, oldest first, and sends the text typed below them.
 */
public class ConversationDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read once in onCreate from the launching intent; the lookup below relies on it to find the
     * conversation.
     */
    String conversationId;
    FeedbackAgent.Conversation conversation;
    ArrayAdapter<String> replyAdapter;
    EditText replyEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        conversationId = getIntent().getStringExtra("conversation_id");
        TitleView titleView = (TitleView) findViewById(R.id.title);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, new ConversationBackListener(this));
        titleView.setTitle("意见反馈");
        // The conversation must be found before the adapter is built, because the adapter's rows
        // come from its reply list.
        conversation = new FeedbackAgent(this).getConversationById(conversationId);
        // ArrayAdapter keeps the list it is given as its rows, so later adds go to that same list.
        replyAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, conversation.getReplyList());
        ((ListView) findViewById(R.id.lv_conversation)).setAdapter(replyAdapter);
        replyEdit = (EditText) findViewById(R.id.et_conversation);
        findViewById(R.id.btn_conversation_send).setOnClickListener(this);
    }

    /** The send button: an empty text sends nothing. */
    @Override
    public void onClick(View v) {
        String text = replyEdit.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The reply goes to the conversation first and is then shown in the list, so the screen
        // matches what was handed to the agent.
        conversation.addUserReply(text);
        replyAdapter.add(text);
        // Emptying the field keeps a second tap from sending the same text again.
        replyEdit.setText("");
    }
}
