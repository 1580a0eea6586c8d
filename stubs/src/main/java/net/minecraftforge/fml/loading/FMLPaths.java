// Stand-in for Forge 47's net.minecraftforge.fml.loading.FMLPaths.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;
import java.nio.file.Paths;

public enum FMLPaths {
    CONFIGDIR;

    private static Path gameDir = Paths.get(System.getProperty("gmm.gamedir", ".")).toAbsolutePath();

    public static void setGameDir(Path dir) {
        gameDir = dir.toAbsolutePath();
    }

    public Path get() {
        return gameDir.resolve("config");
    }
}
