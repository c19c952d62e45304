/*
 * Deprecated conversation screen that adds nothing to BaseConversationActivity.
 */
package com.telnoren.campus.im.activity;

@Deprecated
public class ConversationGroupActivity extends BaseConversationActivity {
}
