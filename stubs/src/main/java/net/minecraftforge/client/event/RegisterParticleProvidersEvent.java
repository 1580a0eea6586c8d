// Stand-in for Forge 47's net.minecraftforge.client.event.RegisterParticleProvidersEvent (mod bus, client only).
package net.minecraftforge.client.event;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.registries.ForgeRegistries;

public class RegisterParticleProvidersEvent extends Event {
    // the sprites named by assets/<ns>/particles/<name>.json, as the game reads them
    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, ParticleEngine.SpriteParticleRegistration<T> registration) {
        // Reads the texture list, and can throw, here at registration, while the game loads
        // particle textures later, when resources load.
        ResourceLocation id = ForgeRegistries.PARTICLE_TYPES.getKey(type);
        JsonObject json = RegistryAccess.readJson("assets/" + id.m_135827_() + "/particles/" + id.m_135815_() + ".json");
        if (json == null) throw new IllegalStateException("Missing texture list for particle " + id);
        List<TextureAtlasSprite> sprites = new ArrayList<>();
        json.getAsJsonArray("textures").forEach(t -> sprites.add(new TextureAtlasSprite(new ResourceLocation(t.getAsString()))));
        ParticleEngine.PROVIDERS.put(type, registration.m_107419_(random -> sprites.get(random.m_188503_(sprites.size()))));
    }
}
