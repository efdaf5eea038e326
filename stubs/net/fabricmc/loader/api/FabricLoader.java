// Stand-in for Fabric Loader's FabricLoader: the side, folders and launch arguments, set by the
// stand-in game (net.minecraft.client.main.Main) when it starts.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import net.fabricmc.api.EnvType;

public final class FabricLoader {
    private static FabricLoader instance;

    private final EnvType environmentType;
    private final Path gameDir;
    private final String[] launchArguments;

    private FabricLoader(EnvType environmentType, Path gameDir, String[] launchArguments) {
        this.environmentType = environmentType;
        this.gameDir = gameDir;
        this.launchArguments = launchArguments;
    }

    /** Called once by the stand-in game, before any entrypoint runs. */
    public static void launch(EnvType environmentType, Path gameDir, String[] launchArguments) {
        instance = new FabricLoader(environmentType, gameDir, launchArguments.clone());
    }

    public static FabricLoader getInstance() {
        return instance;
    }

    public EnvType getEnvironmentType() {
        return environmentType;
    }

    public Path getGameDir() {
        return gameDir;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    /** The stand-in keeps no sensitive-argument filter, so both forms return every argument. */
    public String[] getLaunchArguments(boolean sanitize) {
        return launchArguments.clone();
    }
}
