// Stand-in for the photo-recognition SDK (everphoto, cn.everphoto.moment), which no registry serves.
// A "moment": photos recognised as one event (a trip, a party), and whether it is new to the user.
package cn.everphoto.moment.model;

public class Moment {
    private final String id;
    private final boolean isNew;

    public Moment(String id, boolean isNew) {
        this.id = id;
        this.isNew = isNew;
    }

    public String getId() {
        return id;
    }

    public boolean isNew() {
        return isNew;
    }
}
