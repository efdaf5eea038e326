// Stand-in for Fabric Loader's pre-launch entrypoint type; the stand-in game runs it first.
package net.fabricmc.loader.api.entrypoint;

public interface PreLaunchEntrypoint {
    void onPreLaunch();
}
