package com.ss.android.ugc.aweme.port.in;

/** The host app's services that the creation tools call through one entry. */
public final class PortServices {
    /** Loads native libraries; false when one cannot be loaded. */
    public interface SoLoader {
        boolean loadLibrary(String libraryName);
    }

    private static final PortServices INSTANCE = new PortServices();

    private final SoLoader soLoader = libraryName -> {
        try {
            System.loadLibrary(libraryName);
            return true;
        } catch (UnsatisfiedLinkError | SecurityException e) {
            return false;
        }
    };
    private volatile boolean wikiEnabled;

    private PortServices() {
    }

    public static PortServices get() {
        return INSTANCE;
    }

    public static PortServices getInstance() {
        return INSTANCE;
    }

    public AppProvider.AccountService getAccountService() {
        return AppProvider.get().getAccountService();
    }

    public SoLoader soLoader() {
        return soLoader;
    }

    /** Whether text stickers may link words to the wiki; off until the settings turn it on. */
    public boolean isWikiEnabled() {
        return wikiEnabled;
    }

    public void setWikiEnabled(boolean enabled) {
        wikiEnabled = enabled;
    }
}
