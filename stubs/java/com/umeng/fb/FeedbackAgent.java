// Stand-in for the Umeng feedback SDK (not served by any registry): the feedback agent and its conversations,
// whose replies are kept by conversation id in the app's preferences.
package com.umeng.fb;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FeedbackAgent {

    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("umeng_feedback", Context.MODE_PRIVATE);
    }

    /** The default conversation: created on first use, then the same one is returned. */
    public Conversation getDefaultConversation() {
        String id = prefs(context).getString("default_conversation", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs(context).edit().putString("default_conversation", id).apply();
        }
        return getConversationById(id);
    }

    /** The conversation with this id, with the replies kept for it. */
    public Conversation getConversationById(String id) {
        return new Conversation(context, id);
    }

    public static class Conversation {
        private final Context context;
        private final String id;

        Conversation(Context context, String id) {
            this.context = context;
            this.id = id;
        }

        /** The conversation id. */
        public String getId() {
            return id;
        }

        /** The kept replies, oldest first. */
        public List<String> getReplyList() {
            List<String> replies = new ArrayList<String>();
            try {
                JSONArray kept = new JSONArray(prefs(context).getString("replies_" + id, "[]"));
                for (int i = 0; i < kept.length(); i++) {
                    replies.add(kept.getString(i));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            return replies;
        }

        /** Keeps a reply the user sent, after the others. */
        public void addUserReply(String text) {
            List<String> replies = getReplyList();
            replies.add(text);
            prefs(context).edit().putString("replies_" + id, new JSONArray(replies).toString()).apply();
        }
    }
}
