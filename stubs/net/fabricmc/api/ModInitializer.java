// Stand-in for Fabric Loader's main entrypoint type; the stand-in game runs it.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
