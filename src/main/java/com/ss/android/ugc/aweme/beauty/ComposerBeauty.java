package com.ss.android.ugc.aweme.beauty;

import com.ss.android.ugc.effectmanager.effect.model.Effect;

import java.io.Serializable;
import java.util.List;

/**
 * One option of the beauty panel (smooth skin, slim face ...) built from an effect of the beauty
 * panel: its category, whether it is an album (a collection of children), its current intensity and
 * selection, and the composer nodes (tag and value) it drives. Equal when the effect ids and the
 * categories are.
 */
public class ComposerBeauty implements Serializable {
    private Effect effect;
    private String categoryId = "";
    private String parentId;
    private boolean categoryExclusive;
    private boolean collectionType;
    private List<ComposerBeauty> childList;
    private boolean enable = true;
    private boolean selected;
    private int progressValue;
    private int secondProgressValue;
    private boolean showDot;
    private boolean add2Nodes;
    private Extra extra = new Extra();
    private BeautifyExtra beautifyExtra = new BeautifyExtra();

    public ComposerBeauty() {
        this(new Effect());
    }

    public ComposerBeauty(Effect effect) {
        this.effect = effect;
    }

    public Effect getEffect() {
        return effect;
    }

    public void setEffect(Effect effect) {
        this.effect = effect;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /** The album this option belongs to, or null. */
    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /** Whether choosing this option clears the other options of its category. */
    public boolean getCategoryExclusive() {
        return categoryExclusive;
    }

    public void setCategoryExclusive(boolean categoryExclusive) {
        this.categoryExclusive = categoryExclusive;
    }

    /** An album: its children are the options. */
    public boolean isCollectionType() {
        return collectionType;
    }

    public void setCollectionType(boolean collectionType) {
        this.collectionType = collectionType;
    }

    public List<ComposerBeauty> getChildList() {
        return childList;
    }

    public void setChildList(List<ComposerBeauty> childList) {
        this.childList = childList;
    }

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getProgressValue() {
        return progressValue;
    }

    public void setProgressValue(int progressValue) {
        this.progressValue = progressValue;
    }

    /** The second bar's progress, for options with two nodes on two bars. */
    public int getSecondProgressValue() {
        return secondProgressValue;
    }

    public void setSecondProgressValue(int secondProgressValue) {
        this.secondProgressValue = secondProgressValue;
    }

    public boolean getShowDot() {
        return showDot;
    }

    public void setShowDot(boolean showDot) {
        this.showDot = showDot;
    }

    /** Whether this option's nodes are on the camera now. */
    public boolean getAdd2Nodes() {
        return add2Nodes;
    }

    public void setAdd2Nodes(boolean add2Nodes) {
        this.add2Nodes = add2Nodes;
    }

    public Extra getExtra() {
        return extra;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public BeautifyExtra getBeautifyExtra() {
        return beautifyExtra;
    }

    public void setBeautifyExtra(BeautifyExtra beautifyExtra) {
        this.beautifyExtra = beautifyExtra;
    }

    /** Whether the camera must detect a face for this option to show. */
    public boolean needFaceDetect() {
        return effect != null && effect.getRequirements() != null && effect.getRequirements().contains("faceDetect");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ComposerBeauty)) {
            return false;
        }
        ComposerBeauty other = (ComposerBeauty) o;
        String id = effect != null ? effect.getEffectId() : null;
        String otherId = other.effect != null ? other.effect.getEffectId() : null;
        return (id == null ? otherId == null : id.equals(otherId))
                && (categoryId == null ? other.categoryId == null : categoryId.equals(other.categoryId));
    }

    @Override
    public int hashCode() {
        String id = effect != null ? effect.getEffectId() : null;
        return 31 * (id != null ? id.hashCode() : 0) + (categoryId != null ? categoryId.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ComposerBeauty{effectId=" + (effect != null ? effect.getEffectId() : null) + ", categoryId=" + categoryId + '}';
    }

    /** The option's settings from the effect's extra. */
    public static class Extra implements Serializable {
        /** Selected when nothing else is. */
        private boolean isDefault;
        /** Not kept on the camera unless selected. */
        private boolean disableCache;
        /** The "none" option that clears its category. */
        private boolean none;

        public boolean getDefault() {
            return isDefault;
        }

        public void setDefault(boolean isDefault) {
            this.isDefault = isDefault;
        }

        public boolean getDisableCache() {
            return disableCache;
        }

        public void setDisableCache(boolean disableCache) {
            this.disableCache = disableCache;
        }

        public boolean isNone() {
            return none;
        }

        public void setNone(boolean none) {
            this.none = none;
        }
    }

    /** The composer nodes the option drives. */
    public static class BeautifyExtra implements Serializable {
        private List<Item> items;

        public List<Item> getItems() {
            return items;
        }

        public void setItems(List<Item> items) {
            this.items = items;
        }
    }

    /** One composer node: its tag and its intensity. */
    public static class Item implements Serializable {
        private String tag;
        private float value;
        /** The value runs both ways from 0 (min below, max above) rather than from min up to max. */
        private boolean doubleDirection;
        private float max = 1f;
        private float min;

        public Item() {
        }

        public Item(String tag, float value) {
            this.tag = tag;
            this.value = value;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public float getValue() {
            return value;
        }

        public void setValue(float value) {
            this.value = value;
        }

        public boolean getDoubleDirection() {
            return doubleDirection;
        }

        public void setDoubleDirection(boolean doubleDirection) {
            this.doubleDirection = doubleDirection;
        }

        public float getMax() {
            return max;
        }

        public void setMax(float max) {
            this.max = max;
        }

        public float getMin() {
            return min;
        }

        public void setMin(float min) {
            this.min = min;
        }
    }
}
