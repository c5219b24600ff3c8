/*
 * Keeps callback listeners and extra values keyed by string, one map per listener kind, so
 * asynchronous results can be routed back to whoever registered for a key. A caller puts a
 * listener under a key; a dispatcher later looks it up and usually removes it after invoking it;
 * clearAll empties every map at once. Every map created here is a ConcurrentHashMap, and several
 * are created lazily on first put. Lookups and removals treat a null map as empty, returning null
 * or doing nothing.
 */
package com.ss.android.ugc.effectmanager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.effectmanager.effect.listener.ChannelResultListener;
import com.ss.android.ugc.effectmanager.effect.listener.DownloadListener;
import com.ss.android.ugc.effectmanager.effect.listener.EffectFetchListener;
import com.ss.android.ugc.effectmanager.effect.listener.EffectListener;
import com.ss.android.ugc.effectmanager.effect.listener.ExtraListener;
import com.ss.android.ugc.effectmanager.effect.listener.CacheListener;
import com.ss.android.ugc.effectmanager.effect.listener.FilterListener;
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListListener;
import com.ss.android.ugc.effectmanager.effect.listener.ModelListener;
import com.ss.android.ugc.effectmanager.effect.listener.PageListener;
import com.ss.android.ugc.effectmanager.effect.listener.PanelListener;
import com.ss.android.ugc.effectmanager.effect.listener.ResultListener;
import com.ss.android.ugc.effectmanager.effect.listener.SortListener;
import com.ss.android.ugc.effectmanager.effect.listener.StickerListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class EffectListenerRegistry
{
	public static ChangeQuickRedirect patchRedirect;

    /**
     * Public maps can be read or replaced directly by other classes. Several start null (see the
     * constructor), so direct access must check for null first.
     */
    public Map<String, ChannelResultListener> channelListeners;
    public Map<String, DownloadListener> downloadListeners;
    /**
     * Arbitrary values attached by putExtra. The map is created only when the first non-null value
     * is stored.
     */
    private Map<String, Object> extras;
    public Map<String, FilterListener> filterListeners;
    public Map<String, CacheListener> cacheListeners;
    /**
     * Package-private so dispatchers in this package can look up and remove list-fetch listeners
     * directly by key.
     */
    Map<String, IFetchEffectListListener> effectListListeners;
    public Map<String, EffectListener> effectListeners;
    private Map<String, EffectFetchListener> effectFetchListeners;
    public Map<String, ExtraListener> extraListeners;
    public Map<String, ModelListener> modelListeners;
    public Map<String, PanelListener> panelListeners;
    public Map<String, PageListener> pageListeners;
    public Map<String, ResultListener> listeners;
    public Map<String, SortListener> sortListeners;
    public Map<String, StickerListener> stickerListeners;

    /**
     * Channel, effect, list, fetch, sticker, filter, model, sort and result listener maps are
     * created eagerly. The extra, download, page, panel and cache listener maps and extras start
     * null. Of these, only extras, extraListeners and panelListeners get created by the put
     * methods here.
     */
    public EffectListenerRegistry()
    {
        channelListeners = new ConcurrentHashMap<String, ChannelResultListener>();
        effectListeners = new ConcurrentHashMap<String, EffectListener>();
        effectListListeners = new ConcurrentHashMap<String, IFetchEffectListListener>();
        effectFetchListeners = new ConcurrentHashMap<String, EffectFetchListener>();
        extraListeners = null;
        downloadListeners = null;
        pageListeners = null;
        panelListeners = null;
        cacheListeners = null;
        extras = null;
        stickerListeners = new ConcurrentHashMap<String, StickerListener>();
        filterListeners = new ConcurrentHashMap<String, FilterListener>();
        modelListeners = new ConcurrentHashMap<String, ModelListener>();
        sortListeners = new ConcurrentHashMap<String, SortListener>();
        listeners = new ConcurrentHashMap<String, ResultListener>();
    }

    /**
     * Null-safe clear used by clearAll, so maps that were never created are skipped without error.
     * The isEmpty check only avoids a needless clear.
     */
    private void clearMap(Map map)
    {
        if (PatchProxy.proxy(new Object[] {
    map
}, this, patchRedirect, false, 203646).isSupported)
        {
            return;
        }
        if (map != null && !map.isEmpty())
        {
            map.clear();
        }
    }

    /**
     * Returns null both when no listener is registered under key and when the map is null.
     * ConcurrentHashMap.get throws NullPointerException for a null key.
     */
    public final EffectFetchListener getEffectFetchListener(String key)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {
    key
}, this, patchRedirect, false, 203639);
        if (result.isSupported)
        {
            return (EffectFetchListener) result.result;
        }
        if (effectFetchListeners != null)
        {
            return (EffectFetchListener)effectFetchListeners.get(key);
        } else
        {
            return null;
        }
    }

    public final Object getExtra(String key)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {
    key
}, this, patchRedirect, false, 203667);
        if (result.isSupported)
        {
            return result.result;
        }
        if (extras != null)
        {
            return extras.get(key);
        } else
        {
            return null;
        }
    }

    /**
     * A null value is ignored and returns null without touching the map, because ConcurrentHashMap
     * rejects null values. Otherwise the method returns the value previously stored under key, or
     * null. Example: putExtra("k", a) returns null, then putExtra("k", b) returns a.
     */
    public final Object putExtra(String key, Object value)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {
    key, value
}, this, patchRedirect, false, 203679);
        if (result.isSupported)
        {
            return result.result;
        } else
        if (value != null)
        {
            if (extras == null)
            {
                extras = new ConcurrentHashMap();
            }
            return extras.put(key, value);
        } else
        {
            return null;
        }
    }

    /**
     * Empties every map but keeps the map objects, so later puts reuse them and any references
     * held elsewhere see the cleared state.
     */
    public final void clearAll()
    {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 203680).isSupported)
        {
            return;
        } else
        {
            clearMap(channelListeners);
            clearMap(effectListeners);
            clearMap(effectListListeners);
            clearMap(panelListeners);
            clearMap(effectFetchListeners);
            clearMap(stickerListeners);
            clearMap(filterListeners);
            clearMap(modelListeners);
            clearMap(sortListeners);
            clearMap(listeners);
            clearMap(extraListeners);
            clearMap(downloadListeners);
            clearMap(pageListeners);
            clearMap(cacheListeners);
            clearMap(extras);
            return;
        }
    }

    /**
     * A null map or an unknown key both yield null.
     */
    public final DownloadListener getDownloadListener(String key)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {
    key
}, this, patchRedirect, false, 203674);
        if (result.isSupported)
        {
            return (DownloadListener) result.result;
        }
        if (downloadListeners == null)
        {
            return null;
        } else
        {
            return (DownloadListener)downloadListeners.get(key);
        }
    }

    public final EffectListener getEffectListener(String key)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {
    key
}, this, patchRedirect, false, 203663);
        if (result.isSupported)
        {
            return (EffectListener) result.result;
        }
        if (effectListeners == null)
        {
            return null;
        } else
        {
            return (EffectListener)effectListeners.get(key);
        }
    }

    /**
     * Null listeners are ignored, so putting null never removes an earlier listener. A second put
     * under the same key replaces the first.
     */
    public final void putEffectFetchListener(String key, EffectFetchListener listener)
    {
        if (PatchProxy.proxy(new Object[] {
    key, listener
}, this, patchRedirect, false, 203657).isSupported)
        {
            return;
        }
        if (listener != null)
        {
            if (effectFetchListeners == null)
            {
                effectFetchListeners = new ConcurrentHashMap();
            }
            effectFetchListeners.put(key, listener);
        }
    }

    public final void putEffectListListener(String key, IFetchEffectListListener listener)
    {
        if (PatchProxy.proxy(new Object[] {
    key, listener
}, this, patchRedirect, false, 203668).isSupported)
        {
            return;
        }
        if (listener != null)
        {
            if (effectListListeners == null)
            {
                effectListListeners = new ConcurrentHashMap();
            }
            effectListListeners.put(key, listener);
        }
    }

    public final void putExtraListener(String key, ExtraListener listener)
    {
        if (PatchProxy.proxy(new Object[] {
    key, listener
}, this, patchRedirect, false, 203642).isSupported)
        {
            return;
        }
        if (listener != null)
        {
            if (extraListeners == null)
            {
                extraListeners = new ConcurrentHashMap();
            }
            extraListeners.put(key, listener);
        }
    }

    public final void putFilterListener(String key, FilterListener listener)
    {
        if (PatchProxy.proxy(new Object[] {
    key, listener
}, this, patchRedirect, false, 203649).isSupported)
        {
            return;
        }
        if (listener != null)
        {
            if (filterListeners == null)
            {
                filterListeners = new ConcurrentHashMap();
            }
            filterListeners.put(key, listener);
        }
    }

    public final void putPanelListener(String key, PanelListener listener)
    {
        if (PatchProxy.proxy(new Object[] {
    key, listener
}, this, patchRedirect, false, 203670).isSupported)
        {
            return;
        }
        if (listener != null)
        {
            if (panelListeners == null)
            {
                panelListeners = new ConcurrentHashMap();
            }
            panelListeners.put(key, listener);
        }
    }

    /**
     * Creates the map lazily if it is null. A second put under the same key replaces the earlier
     * listener.
     */
    public final void putSortListener(String key, SortListener listener)
    {
        if (PatchProxy.proxy(new Object[] {
    key, listener
}, this, patchRedirect, false, 203672).isSupported)
        {
            return;
        }
        if (sortListeners == null)
        {
            sortListeners = new ConcurrentHashMap();
        }
        sortListeners.put(key, listener);
    }

    /**
     * The dispatcher calls this after invoking a fetch listener, so that listener is not called
     * again for the same key. A missing map or key is a no-op.
     */
    public final void removeEffectFetchListener(String key)
    {
        if (PatchProxy.proxy(new Object[] {
    key
}, this, patchRedirect, false, 203678).isSupported)
        {
            return;
        }
        if (effectFetchListeners != null)
        {
            effectFetchListeners.remove(key);
        }
    }

    /**
     * The dispatcher calls this after delivering a channel result, so one registration serves one
     * result. A missing map or key is a no-op.
     */
    public final void removeEffectListener(String key)
    {
        if (PatchProxy.proxy(new Object[] {
    key
}, this, patchRedirect, false, 203675).isSupported)
        {
            return;
        }
        if (effectListeners != null)
        {
            effectListeners.remove(key);
        }
    }

    /**
     * A missing extras map or key is a no-op.
     */
    public final void removeExtra(String key)
    {
        if (PatchProxy.proxy(new Object[] {
    key
}, this, patchRedirect, false, 203665).isSupported)
        {
            return;
        }
        if (extras != null)
        {
            extras.remove(key);
        }
    }
}
