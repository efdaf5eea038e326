// Stand-in for Fabric Loader's client entrypoint type; the stand-in game runs it.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
