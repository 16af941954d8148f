/*
 * Stand-in for Hyphenate's chat SDK (not served; a chat service isn't rebuilt): the chat
 * manager, kept in memory for the process. Each user has one conversation per peer; a message
 * sent goes into the sender's conversation as read and into the receiver's as unread.
 */
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();

    EMChatManager() {
    }

    /**
     * Conversations are kept in memory, so there is nothing to load.
     */
    public void loadAllConversations() {
    }

    /**
     * The signed-in user's conversation with {@code userId}, or null when there is none.
     */
    public synchronized EMConversation getConversation(String userId) {
        Map<String, EMConversation> own = conversations.get(EMClient.getInstance().getCurrentUser());
        return own == null ? null : own.get(userId);
    }

    public synchronized void sendMessage(EMMessage message) {
        conversationOf(message.getFrom(), message.getTo()).addMessage(message, false);
        conversationOf(message.getTo(), message.getFrom()).addMessage(message, true);
    }

    /**
     * Removes the signed-in user's conversation with {@code userId}, and its messages with it;
     * the peer's side stays.
     */
    public synchronized boolean deleteConversation(String userId, boolean deleteMessages) {
        Map<String, EMConversation> own = conversations.get(EMClient.getInstance().getCurrentUser());
        return own != null && own.remove(userId) != null;
    }

    private EMConversation conversationOf(String owner, String peer) {
        Map<String, EMConversation> own = conversations.get(owner);
        if (own == null) {
            own = new HashMap<>();
            conversations.put(owner, own);
        }
        EMConversation conversation = own.get(peer);
        if (conversation == null) {
            conversation = new EMConversation();
            own.put(peer, conversation);
        }
        return conversation;
    }
}
