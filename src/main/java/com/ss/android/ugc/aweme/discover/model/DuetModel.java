package com.ss.android.ugc.aweme.discover.model;

import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.io.Serializable;
import java.util.List;

/**
 * What a challenge's duet panel shows: the videos to shoot a duet with, whether the user may shoot
 * (null: yes), and where the shoot was entered from and how (null: empty).
 */
public class DuetModel implements Serializable {
    private List<Aweme> duetAwemes;
    private Boolean canShoot;
    private String enterFrom;
    private String shootWay;

    public List<Aweme> getDuetAwemes() {
        return duetAwemes;
    }

    public void setDuetAwemes(List<Aweme> duetAwemes) {
        this.duetAwemes = duetAwemes;
    }

    public Boolean getCanShoot() {
        return canShoot;
    }

    public void setCanShoot(Boolean canShoot) {
        this.canShoot = canShoot;
    }

    public String getEnterFrom() {
        return enterFrom;
    }

    public void setEnterFrom(String enterFrom) {
        this.enterFrom = enterFrom;
    }

    public String getShootWay() {
        return shootWay;
    }

    public void setShootWay(String shootWay) {
        this.shootWay = shootWay;
    }
}
