// Stand-in for IronSource SDK's com.ironsource.mediationsdk.utils.ConfigManager. No server config here:
// each priority slot answers its own index, so callers' slot choice stays visible.
package com.ironsource.mediationsdk.utils;

public class ConfigManager {
    private static final ConfigManager instance = new ConfigManager();

    public static ConfigManager getInstance() {
        return instance;
    }

    public int getPriority(int slot) {
        return slot;
    }
}
