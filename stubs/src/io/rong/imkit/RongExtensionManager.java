// Stand-in for RongCloud IMKit 4.x io.rong.imkit.RongExtensionManager: the registered extension
// modules, starting with one DefaultExtensionModule. getExtensionModules returns the live list
// (copy-on-write, so it may be iterated while modules are registered or removed).
package io.rong.imkit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongExtensionManager {
    private static final RongExtensionManager INSTANCE = new RongExtensionManager();
    private final List<IExtensionModule> modules = new CopyOnWriteArrayList<>();

    private RongExtensionManager() {
        reset();
    }

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    /** Back to the first state (RongIM.init). */
    void reset() {
        modules.clear();
        modules.add(new DefaultExtensionModule());
    }

    public void registerExtensionModule(IExtensionModule module) {
        if (module != null && !modules.contains(module)) {
            modules.add(module);
        }
    }

    public void unregisterExtensionModule(IExtensionModule module) {
        modules.remove(module);
    }

    public List<IExtensionModule> getExtensionModules() {
        return modules;
    }
}
