package com.ss.android.ugc.aweme.im.service.session;

import com.ss.android.ugc.aweme.base.model.ImageModel;

/** A row of the IM session list: its id, kind of cell, title and avatar, and what tapping it does. */
public abstract class SessionItem {
    private String title;
    private ImageModel avatar;

    public abstract String getSessionId();

    public abstract int getCellType();

    /** Fills the title and the avatar. */
    public abstract void loadDisplayInfo();

    public abstract IAction getAction();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ImageModel getAvatar() {
        return avatar;
    }

    public void setAvatar(ImageModel avatar) {
        this.avatar = avatar;
    }
}
