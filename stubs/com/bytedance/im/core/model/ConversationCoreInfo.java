// Stand-in for the IM SDK's conversation core info (com.bytedance.im.core.model), which no registry serves:
// the group's name and its extension map (settings stored as strings under keys such as "a:s_group_member_limit").
package com.bytedance.im.core.model;

import java.util.HashMap;
import java.util.Map;

public class ConversationCoreInfo {
    private String name;
    private final Map<String, String> ext = new HashMap<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Map<String, String> getExt() {
        return ext;
    }
}
