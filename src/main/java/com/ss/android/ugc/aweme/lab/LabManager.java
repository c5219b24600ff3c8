package com.ss.android.ugc.aweme.lab;

import com.bytedance.keva.Keva;
import com.google.gson.Gson;
import com.ss.android.ugc.aweme.lab.idea.Idea;

/**
 * The lab's switches, kept in the Keva repo "doulab": whether the lab is on, which ideas the user
 * has opened, which outer types are off, and the last fetched copy of each inner idea.
 */
public class LabManager {
    public static final LabManager instance = new LabManager();

    private static final String KEY_ENABLED = "lab_enabled";
    private static final String KEY_OPEN = "idea_open_";
    private static final String KEY_TYPE_OFF = "type_off_";

    private final Keva keva = Keva.getRepo("doulab");
    public final IdeaStore ideaStore = new IdeaStore();

    public static LabManager getInstance() {
        return instance;
    }

    /** Whether the lab is on: its inner list and built-in types are offered. On unless turned off. */
    public boolean isEnabled() {
        return keva.getBoolean(KEY_ENABLED, true);
    }

    public void setEnabled(boolean enabled) {
        keva.storeBoolean(KEY_ENABLED, enabled);
    }

    /** Whether the idea's lab may be used: the lab is on and the idea's type is not switched off. */
    public boolean isEnabled(String ideaId) {
        return isEnabled() && isTypeEnabled(ideaId);
    }

    public boolean isTypeEnabled(String typeId) {
        return !keva.getBoolean(KEY_TYPE_OFF + typeId, false);
    }

    /** Whether the user has opened (switched on) the idea. */
    public boolean isIdeaOpen(String ideaId) {
        return keva.getBoolean(KEY_OPEN + ideaId, false);
    }

    public void setIdeaOpen(String ideaId, boolean open) {
        keva.storeBoolean(KEY_OPEN + ideaId, open);
    }

    /** The last fetched copy of each inner idea, by id, for when the inner list cannot be fetched. */
    public class IdeaStore {
        private final Gson gson = new Gson();

        public void storeIdea(Idea idea) {
            if (idea.getIdeaId() != null) {
                keva.storeString("idea_" + idea.getIdeaId(), gson.toJson(idea));
            }
        }

        public Idea getIdea(String ideaId) {
            String json = keva.getString("idea_" + ideaId, null);
            return json == null ? null : gson.fromJson(json, Idea.class);
        }
    }
}
