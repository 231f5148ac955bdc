// Stand-in for the Umeng feedback SDK (not served by any registry): the feedback agent and its default conversation.
package com.umeng.fb;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class a_2 {

    private final Context context;

    public a_2(Context context) {
        this.context = context;
    }

    /** The default conversation: created on first use, then the same one is returned. */
    public Conversation b() {
        SharedPreferences prefs = context.getSharedPreferences("umeng_feedback", Context.MODE_PRIVATE);
        String id = prefs.getString("default_conversation", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("default_conversation", id).apply();
        }
        return new Conversation(id);
    }

    public static class Conversation {
        private final String id;

        Conversation(String id) {
            this.id = id;
        }

        /** The conversation id. */
        public String b() {
            return id;
        }
    }
}
