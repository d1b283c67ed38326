// Stand-in host for Minecraft 1.20.1 with Forge 47 (stubs/, not the real game): loads the mod as Forge would.
package standin.host;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Reads the mod id from META-INF/mods.toml, finds the @Mod class for it beside that file, registers the
 * @Mod.EventBusSubscriber classes on their buses (this host plays a client, so client ones too), constructs the mod with
 * its mod bus, fires registration in vanilla order, then client setup and key mapping registration.
 */
public final class Launcher {
    /** Registries in the order they fire. */
    private static final List<ResourceKey<?>> ORDER = List.of(ForgeRegistries.BLOCKS.getRegistryKey(),
            ForgeRegistries.ITEMS.getRegistryKey(), ForgeRegistries.ENTITY_TYPES.getRegistryKey(),
            ForgeRegistries.BLOCK_ENTITY_TYPES.getRegistryKey(), ForgeRegistries.MENU_TYPES.getRegistryKey(),
            ForgeRegistries.MOB_EFFECTS.getRegistryKey(), Registries.f_279569_);
    private static String modId;

    public static void main(String[] args) throws Exception {
        load();
        for (ResourceKey<?> key : ORDER) {
            System.out.println(key + ": " + String.join(", ", ForgeRegistry.of((ResourceKey) key).getEntries().keySet()));
        }
        for (KeyMapping key : Minecraft.m_91087_().f_91066_.keyMappings) {
            System.out.println("key mapping: " + key.getName() + " (" + key.getCategory() + ")");
        }
        for (Object tab : ForgeRegistry.of(Registries.f_279569_).getEntries().values()) {
            CreativeModeTab creativeTab = (CreativeModeTab) tab;
            System.out.println("creative tab " + creativeTab.getDisplayName().getString() + ":");
            List<ItemStack> items = creativeTab.getDisplayItems();
            for (int i = 0; i < items.size(); i++) {
                ItemStack stack = items.get(i);
                System.out.println("  " + (i + 1) + ". " + ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + " "
                        + stack.m_41651_(null, null).get(0).getString());
            }
        }
    }

    /** Loads the mod once; later calls return at once. Returns the mod id. */
    public static synchronized String load() throws Exception {
        if (modId != null) {
            return modId;
        }
        URL toml = Launcher.class.getResource("/META-INF/mods.toml");
        String text;
        try (InputStream in = toml.openStream()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Only the first modId in mods.toml is used, while Forge loads each mod listed there. If
        // the file has no modId, m.group throws IllegalStateException.
        Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(text);
        m.find();
        String id = m.group(1);
        Language.load(id);
        IEventBus modBus = new EventBus();
        new FMLJavaModLoadingContext(modBus);
        Class<?> modClass = null;
        for (Class<?> c : scan(Paths.get(toml.toURI()).getParent().getParent())) {
            Mod mod = c.getAnnotation(Mod.class);
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (mod != null && mod.value().equals(id)) {
                modClass = c;
            }
            if (sub != null && sub.modid().equals(id) && Arrays.asList(sub.value()).contains(Dist.CLIENT)) {
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
        }
        if (modClass == null) {
            throw new IllegalStateException("No @Mod class for " + id);
        }
        modClass.getConstructor().newInstance();
        // RegisterEvent fires only for the seven keys in ORDER and in that fixed order, while
        // Forge fires it for every registry.
        for (ResourceKey<?> key : ORDER) {
            modBus.post(new RegisterEvent((ResourceKey) key));
        }
        FMLClientSetupEvent setup = new FMLClientSetupEvent();
        modBus.post(setup);
        setup.runEnqueuedWork();
        modBus.post(new RegisterKeyMappingsEvent(Minecraft.m_91087_().f_91066_));
        modId = id;
        return id;
    }

    /** The classes under a classes folder, loaded without running their static code. */
    private static List<Class<?>> scan(Path root) throws IOException, ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(p).toString().replace(p.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, Launcher.class.getClassLoader()));
            }
        }
        return classes;
    }
}
