/*
 * Lazily loads a TrabeculaInfo config by running the task supplied by the TaskProvider, blocking
 * until it completes, and caching the result for later calls. getConfig holds the instance lock
 * for the whole load, so concurrent callers wait for the first load instead of each starting a
 * task of their own.
 */
package com.ss.android.ugc.effectmanager;

import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.effectmanager.common.TaskProvider;

public final class ConfigProvider
{
	public static ChangeQuickRedirect patchRedirect;
    /**
     * Cached config. It stays null until a load succeeds; a faulted task or a null result leaves
     * it null, so the next getConfig call tries the load again.
     */
    volatile TrabeculaInfo config;
    final TaskProvider<Task<ConfigResult>> taskProvider;

    public ConfigProvider(TaskProvider<Task<ConfigResult>> provider)
    {
        config = null;
        taskProvider = provider;
    }

    public final TrabeculaInfo getConfig()
    {
        synchronized (this)
        {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 203689);
            if (result.isSupported)
            {
                return (TrabeculaInfo) result.result;
            }
            if (config == null)
            {
                // block until the config task has finished
                Task task = taskProvider.get();
                try
                {
                    // Blocks the calling thread. An interrupt is rethrown as a RuntimeException
                    // and leaves config unset.
                    task.waitForCompletion();
                    if (task.isFaulted())
                    {
                        throw new RuntimeException(task.getError());
                    }
                    config = ((ConfigResult) task.getResult()).getConfig();
                } catch (InterruptedException interruptedException)
                {
                    throw new RuntimeException(interruptedException);
                }
                if (config == null)
                {
                    throw new RuntimeException("config == null");
                }
            }
            return config;
        }
    }
}
