// Stand-in for the Forge loader and game host: loads the mod from the classpath, fires its events, makes levels and ticks them.
package net.minecraftforge.fml.loading;

import com.google.gson.JsonObject;
import com.mojang.blaze3d.vertex.PoseStack;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class HostDriver {
    private static HostDriver instance;
    public final String modId;
    public final Object mod;
    public final IEventBus modBus = new EventBus();
    public final List<Class<?>> subscribers = new ArrayList<>();
    public final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    public EntityRendererProvider.Context context;
    private final List<Class<?>> classes;

    private HostDriver(String modId, Dist dist) throws ReflectiveOperationException, IOException, URISyntaxException {
        this.modId = modId;
        for (String vanilla : List.of("net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items",
                "net.minecraft.world.effect.MobEffects")) {
            Class.forName(vanilla);
        }
        Path root = modRoot();
        if (!Files.exists(root.resolve("pack.mcmeta"))) throw new IllegalStateException("The mod's resources hold no pack.mcmeta");
        this.classes = scan(root);
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)
                && c.getAnnotation(Mod.class).value().equals(modId)).findFirst()
                .orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class"));
        FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
        this.mod = modClass.getDeclaredConstructor().newInstance();
        join(sides -> sides.contains(dist));
        // Class.getFields returns fields in no set order, so the order of these RegisterEvents is
        // not fixed, unlike Forge, which fires them in a set order.
        for (Field f : ForgeRegistries.class.getFields()) modBus.post(new RegisterEvent((IForgeRegistry<?>) f.get(null)));
        modBus.post(new EntityAttributeCreationEvent(DefaultAttributes.SUPPLIERS));
        modBus.post(new FMLCommonSetupEvent());
        JsonObject lang = RegistryAccess.readJson("assets/" + modId + "/lang/en_us.json");
        if (lang != null) lang.entrySet().forEach(e -> Component.LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
    }

    /** Loads the mod named by META-INF/mods.toml once per run, as a dedicated server would. */
    public static synchronized HostDriver start() {
        if (instance == null) {
            try {
                String toml = new String(HostDriver.class.getClassLoader().getResourceAsStream("META-INF/mods.toml").readAllBytes());
                java.util.regex.Matcher id = java.util.regex.Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(toml);
                id.find();
                instance = new HostDriver(id.group(1), Dist.DEDICATED_SERVER);
            } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
                throw new IllegalStateException("The mod failed to load", e);
            }
        }
        return instance;
    }

    private void join(Predicate<List<Dist>> sides) {
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null || !sides.test(Arrays.asList(sub.value()))) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            subscribers.add(c);
        }
    }

    /** Loads the mod as a client: a run started as a server gains its client-only part. */
    public static synchronized HostDriver startClient() {
        HostDriver d = start();
        if (d.context == null) {
            d.join(sides -> !sides.contains(Dist.DEDICATED_SERVER));
            var layers = new EntityRenderersEvent.RegisterLayerDefinitions();
            var renderers = new EntityRenderersEvent.RegisterRenderers();
            d.modBus.post(layers);
            d.modBus.post(renderers);
            d.modBus.post(new RegisterParticleProvidersEvent());
            d.context = new EntityRendererProvider.Context(layers.layers);
            renderers.providers.forEach((type, provider) -> d.renderers.put(type, provider.m_174009_(d.context)));
        }
        return d;
    }

    public record Vertex(RenderType type, float x, float y, float z, int light) {}

    // render an entity (through its registered renderer) at its light, recording each vertex drawn
    @SuppressWarnings("unchecked")
    public List<Vertex> render(Entity entity, float partialTick) {
        return render((EntityRenderer<Entity>) renderers.get(entity.m_6095_()), entity, partialTick);
    }

    public static <T extends Entity> List<Vertex> render(EntityRenderer<T> renderer, T entity, float partialTick) {
        List<Vertex> out = new ArrayList<>();
        renderer.m_7392_(entity, entity.m_146908_(), partialTick, new PoseStack(),
                type -> (x, y, z, light) -> out.add(new Vertex(type, x, y, z, light)), renderer.m_114505_(entity, partialTick));
        return out;
    }

    private static Path modRoot() throws URISyntaxException {
        URL toml = HostDriver.class.getClassLoader().getResource("META-INF/mods.toml");
        return Paths.get(toml.toURI()).getParent().getParent();
    }

    private static List<Class<?>> scan(Path root) throws IOException, ClassNotFoundException {
        List<Class<?>> out = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(p).toString().replace('/', '.').replace('\\', '.');
                // Skips each class whose name starts with net. or com.mojang., so mod classes in
                // such packages are never found, unlike Forge's loader, which scans a mod's
                // classes.
                if (name.startsWith("net.") || name.startsWith("com.mojang.")) continue;
                out.add(Class.forName(name.substring(0, name.length() - 6), false, HostDriver.class.getClassLoader()));
            }
        }
        return out;
    }

    public ServerLevel newLevel() {
        return new ServerLevel();
    }

    public <T extends Entity> T spawn(Level level, EntityType<T> type, double x, double y, double z) {
        T entity = type.m_20615_(level);
        entity.m_7678_(x, y, z, 0.0F, 0.0F);
        if (entity instanceof Mob mob && level instanceof ServerLevel server) {
            mob.m_6518_(server, level.m_6436_(entity.m_20183_()), MobSpawnType.SPAWN_EGG, null, null);
        }
        level.m_7967_(entity);
        return entity;
    }

    public Player addPlayer(Level level, double x, double y, double z, GameType mode) {
        Player player = new Player(level);
        player.m_143403_(mode);
        player.m_7678_(x, y, z, 0.0F, 0.0F);
        level.m_7967_(player);
        return player;
    }

    // A right-click on a block or into the air, as the game makes it: main hand first, then the off hand.
    public InteractionResult rightClick(Player player, boolean onBlock) {
        for (InteractionHand hand : InteractionHand.values()) {
            PlayerInteractEvent event = new PlayerInteractEvent.RightClickBlock(player, hand);
            if (onBlock && MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
            event = new PlayerInteractEvent.RightClickItem(player, hand);
            if (!player.m_21120_(hand).m_41619_() && MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        }
        return InteractionResult.PASS;
    }

    public void tick(Level level, int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }
}
