/*
 * Holds a cache of model entries keyed by string and resolves a model's file URL by model name.
 * getModelFileUrl scans the cached entries, compares each entry's name with the requested one, and
 * returns the first match's file URL; it throws when nothing matches. ModelEntry wraps a ModelInfo
 * and delegates its name, equality and hashing to it, so two entries are equal whenever their
 * ModelInfo values are.
 */
package com.ss.android.ugc.effectmanager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.effectmanager.common.ModelCache;
import com.ss.android.ugc.effectmanager.model.ExtendedUrlModel;
import com.ss.android.ugc.effectmanager.model.ModelInfo;

import java.util.Iterator;

public final class TrabeculaInfo {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Must be set before getModelFileUrl is called, since that method iterates its values without
     * a null check. The lookup ignores the map's keys and matches on entry names.
     */
    public ModelCache<String, ModelEntry> modelList;

    public static final class ModelEntry {
        public static ChangeQuickRedirect patchRedirect;

        public ModelInfo modelInfo;

        /**
         * 返回 modelInfo 的成员 name
         *
         * @return name
         */
        public final String getName() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false,
                203685);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Requires a non-null modelInfo. getModelFileUrl calls equals on the returned name, so
            // that name must not be null either.
            return modelInfo.getName();
        }

        public ModelEntry(ModelInfo modelInfo) {
            this.modelInfo = modelInfo;
        }

        /**
         * 验证当前对象和另一个对象是否相等 属性: modelInfo
         */
        @Override
        public final boolean equals(Object obj) {
            PatchProxyResult result = PatchProxy.proxy(new Object[] { obj }, this, patchRedirect,
                false, 203684);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            ModelEntry modelEntry = (ModelEntry) obj;
            // Assumes modelInfo is non-null. Delegating to ModelInfo.equals keeps equals
            // consistent with hashCode, which also delegates.
            return modelInfo.equals(modelEntry.modelInfo);
        }

        /**
         * 返回当前对象的哈希码,基于属性:modelInfo
         */
        @Override
        public final int hashCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false,
                203683);
            if (result.isSupported) {
                return (Integer) result.result;
            } else {
                return modelInfo.hashCode();
            }
        }
    }

    public TrabeculaInfo() {

    }

    final ExtendedUrlModel getModelFileUrl(String modelName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { modelName }, this, patchRedirect,
            false, 203688);
        if (result.isSupported) {
            return (ExtendedUrlModel) result.result;
        }
        // Linear search in the cache's iteration order. If several entries share a name, whichever
        // is reached first wins.
        for (Iterator iterator = modelList.values().iterator(); iterator.hasNext(); ) {
            ModelEntry modelEntry = (ModelEntry) iterator.next();
            if (modelEntry.getName().equals(modelName)) {
                PatchProxyResult entryResult = PatchProxy.proxy(new Object[0], modelEntry,
                    ModelEntry.patchRedirect, false, 203682);
                if (entryResult.isSupported) {
                    return (ExtendedUrlModel) entryResult.result;
                }
                return modelEntry.modelInfo.getFile_url();
            }
        }
        // An unknown name, including null, and an empty cache all end in IllegalArgumentException
        // rather than a null return, so callers must handle the exception.
        StringBuilder builder = new StringBuilder("modelName ");
        builder.append(modelName);
        builder.append(" doesn't exist");
        throw new IllegalArgumentException(builder.toString());
    }

}
