/*
 * Models a single effect as Gson reads it from JSON and as j's download callbacks receive it. Most
 * fields carry a snake_case key with a camelCase alternate, so both spellings are read, while
 * unannotated fields use their own names as keys. List fields start as empty ArrayLists, which
 * survive a missing key because Gson runs the no-argument constructor. Identity rests on id, with
 * effectId as a fallback, and equals and hashCode are kept in step so effects can be used in hash
 * sets and maps.
 */
package com.ss.android.ugc.effectmanager.effect.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.effectmanager.common.model.UrlModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One effect (sticker, filter, beauty item ...) of the effect platform: what it is, where its package
 * is fetched from and, once downloaded, where it was unzipped. Two effects are equal when their ids are.
 */
public class Effect implements Serializable {
    private String id;
    @SerializedName(value = "effect_id", alternate = {"effectId"})
    private String effectId;
    private String name;
    private String hint;
    @SerializedName(value = "hint_icon", alternate = {"hintIcon"})
    private UrlModel hintIcon;
    @SerializedName(value = "icon_url", alternate = {"iconUrl"})
    private UrlModel iconUrl;
    @SerializedName(value = "file_url", alternate = {"fileUrl"})
    private UrlModel fileUrl;
    private String zipPath;
    private String unzipPath;
    @SerializedName(value = "resource_id", alternate = {"resourceId"})
    private String resourceId;
    private List<String> types = new ArrayList<>();
    private List<String> tags = new ArrayList<>();
    @SerializedName(value = "tags_updated_at", alternate = {"tagsUpdatedAt"})
    private String tagsUpdatedAt;
    private List<String> requirements = new ArrayList<>();
    /**
     * Primitive int, so a missing key leaves 0.
     */
    @SerializedName(value = "effect_type", alternate = {"effectType"})
    private int effectType;
    /**
     * Holds plain strings while childEffects holds nested Effect objects; the two lists are set
     * independently and nothing here keeps them in step.
     */
    private List<String> children = new ArrayList<>();
    @SerializedName(value = "child_effects", alternate = {"childEffects"})
    private List<Effect> childEffects = new ArrayList<>();
    /**
     * The JSON key "parent" (or "parentId") fills parentId.
     */
    @SerializedName(value = "parent", alternate = {"parentId"})
    private String parentId;
    private int source;
    @SerializedName(value = "designer_id", alternate = {"designerId"})
    private String designerId;
    @SerializedName(value = "designer_encrypted_id", alternate = {"designerEncryptedId"})
    private String designerEncryptedId;
    private String schema;
    private String extra;
    @SerializedName(value = "sdk_extra", alternate = {"sdkExtra"})
    private String sdkExtra;
    private List<String> music = new ArrayList<>();
    @SerializedName(value = "ad_raw_data", alternate = {"adRawData"})
    private String adRawData;
    @SerializedName(value = "bind_ids", alternate = {"bindIds"})
    private List<String> bindIds = new ArrayList<>();
    @SerializedName(value = "iop_id", alternate = {"iopId"})
    private String iopId;
    /**
     * Primitive long, so a missing key leaves 0 instead of null.
     */
    @SerializedName(value = "publish_time", alternate = {"publishTime"})
    private long publishTime;
    @SerializedName(value = "grade_key", alternate = {"gradeKey"})
    private String gradeKey;
    private String panel;
    @SerializedName(value = "model_names", alternate = {"modelNames"})
    private String modelNames;
    /**
     * Unannotated here, so Gson reads it only under "recId"; FetchHotEffectResponse reads its own
     * recId only from "rec_id".
     */
    private String recId;
    private List<String> composerPath = new ArrayList<>();
    /**
     * No annotation, so the key is "isDownloaded"; a missing key leaves false.
     */
    private boolean isDownloaded;
    @SerializedName(value = "is_busi", alternate = {"isBusiness"})
    private boolean isBusiness;
    @SerializedName(value = "is_iop", alternate = {"isIop"})
    private boolean isIop;

    public Effect() {
    }

    /**
     * Sets id and effectId to the same value, so the result equals any effect whose id is that
     * value, e.g. new Effect("42") equals an effect with id "42" and effectId "7".
     */
    public Effect(String effectId) {
        this.effectId = effectId;
        this.id = effectId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEffectId() {
        return effectId;
    }

    public void setEffectId(String effectId) {
        this.effectId = effectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public UrlModel getHintIcon() {
        return hintIcon;
    }

    public void setHintIcon(UrlModel hintIcon) {
        this.hintIcon = hintIcon;
    }

    public UrlModel getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(UrlModel iconUrl) {
        this.iconUrl = iconUrl;
    }

    public UrlModel getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(UrlModel fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getZipPath() {
        return zipPath;
    }

    public void setZipPath(String zipPath) {
        this.zipPath = zipPath;
    }

    public String getUnzipPath() {
        return unzipPath;
    }

    public void setUnzipPath(String unzipPath) {
        this.unzipPath = unzipPath;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public List<String> getTypes() {
        return types;
    }

    /**
     * Stores the given list itself; a null here replaces the empty default and getTypes() then
     * returns null.
     */
    public void setTypes(List<String> types) {
        this.types = types;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getTagsUpdatedAt() {
        return tagsUpdatedAt;
    }

    public void setTagsUpdatedAt(String tagsUpdatedAt) {
        this.tagsUpdatedAt = tagsUpdatedAt;
    }

    public List<String> getRequirements() {
        return requirements;
    }

    public void setRequirements(List<String> requirements) {
        this.requirements = requirements;
    }

    public int getEffectType() {
        return effectType;
    }

    public void setEffectType(int effectType) {
        this.effectType = effectType;
    }

    public List<String> getChildren() {
        return children;
    }

    public void setChildren(List<String> children) {
        this.children = children;
    }

    public List<Effect> getChildEffects() {
        return childEffects;
    }

    public void setChildEffects(List<Effect> childEffects) {
        this.childEffects = childEffects;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getDesignerId() {
        return designerId;
    }

    public void setDesignerId(String designerId) {
        this.designerId = designerId;
    }

    public String getDesignerEncryptedId() {
        return designerEncryptedId;
    }

    public void setDesignerEncryptedId(String designerEncryptedId) {
        this.designerEncryptedId = designerEncryptedId;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getSdkExtra() {
        return sdkExtra;
    }

    public void setSdkExtra(String sdkExtra) {
        this.sdkExtra = sdkExtra;
    }

    public List<String> getMusic() {
        return music;
    }

    public void setMusic(List<String> music) {
        this.music = music;
    }

    public String getAdRawData() {
        return adRawData;
    }

    public void setAdRawData(String adRawData) {
        this.adRawData = adRawData;
    }

    public List<String> getBindIds() {
        return bindIds;
    }

    public void setBindIds(List<String> bindIds) {
        this.bindIds = bindIds;
    }

    public String getIopId() {
        return iopId;
    }

    public void setIopId(String iopId) {
        this.iopId = iopId;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public String getGradeKey() {
        return gradeKey;
    }

    public void setGradeKey(String gradeKey) {
        this.gradeKey = gradeKey;
    }

    public String getPanel() {
        return panel;
    }

    public void setPanel(String panel) {
        this.panel = panel;
    }

    public String getModelNames() {
        return modelNames;
    }

    public void setModelNames(String modelNames) {
        this.modelNames = modelNames;
    }

    public String getRecId() {
        return recId;
    }

    public void setRecId(String recId) {
        this.recId = recId;
    }

    public List<String> getComposerPath() {
        return composerPath;
    }

    public void setComposerPath(List<String> composerPath) {
        this.composerPath = composerPath;
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public void setDownloaded(boolean downloaded) {
        isDownloaded = downloaded;
    }

    public boolean isBusiness() {
        return isBusiness;
    }

    public void setIsBusiness(boolean business) {
        isBusiness = business;
    }

    /**
     * Named isIsIop while the setter is setIsIop; both read and write the same isIop field.
     */
    public boolean isIsIop() {
        return isIop;
    }

    public void setIsIop(boolean iop) {
        isIop = iop;
    }

    /**
     * Compares by id when this effect's id is non-null, ignoring effectId entirely; only when both
     * ids are null does it fall back to comparing effectIds. By operator precedence the else
     * branch is other.id == null && (...), so an effect with a null id never equals one with a
     * non-null id even if their effectIds match: new Effect() with effectId set to "42" does not
     * equal new Effect("42").
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Effect)) {
            return false;
        }
        Effect other = (Effect) o;
        return id != null ? id.equals(other.id) : other.id == null && (effectId != null ? effectId.equals(other.effectId) : other.effectId == null);
    }

    /**
     * Mirrors equals: hashes id when present, otherwise effectId, otherwise 0, so two effects
     * equal by id, or by effectId with both ids null, always share a hash. Changing id or effectId
     * after an effect is put in a HashSet or HashMap changes its hash and the collection will no
     * longer find it.
     */
    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : (effectId != null ? effectId.hashCode() : 0);
    }

    /**
     * Shows only id, effectId and name, so two effects that print alike can still differ in every
     * other field.
     */
    @Override
    public String toString() {
        return "Effect{id='" + id + "', effectId='" + effectId + "', name='" + name + "'}";
    }
}
