/*
 * Points the game directory at a temporary folder, writes the given JSON as the mob config file
 * and reloads it. The next tick therefore sees the new settings.
 */
package mod.gottsch.forge.gmm.core.entity.monster;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import mod.gottsch.forge.gmm.core.config.MobConfigHelper;
import net.minecraftforge.fml.loading.FMLPaths;

/** Writes config/gmm-mobs.json in a temporary game directory and reloads the mob config. */
final class MobConfigFile {
	private static Path gameDir;

	static void write(String json) throws IOException {
		// The static field keeps one directory for the whole run, so each write replaces the
		// previous file. The game directory is set again on every call.
		if (gameDir == null) gameDir = Files.createTempDirectory("gmm");
		FMLPaths.setGameDir(gameDir);
		Files.createDirectories(FMLPaths.CONFIGDIR.get());
		Files.writeString(FMLPaths.CONFIGDIR.get().resolve(MobConfigHelper.FILE_NAME), json);
		MobConfigHelper.load();
	}
}
