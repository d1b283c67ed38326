// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): the client's key bindings.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

public class Options {
    public final KeyMapping f_92085_ = key("key.forward", 87);
    public final KeyMapping f_92086_ = key("key.left", 65);
    public final KeyMapping f_92087_ = key("key.back", 83);
    public final KeyMapping f_92088_ = key("key.right", 68);
    public final KeyMapping f_92089_ = key("key.jump", 32);
    public final KeyMapping f_92091_ = key("key.sprint", 341);
    /** Host-side: the key mappings mods registered. */
    public final List<KeyMapping> keyMappings = new ArrayList<>();

    private static KeyMapping key(String name, int keyCode) {
        return new KeyMapping(name, InputConstants.Type.KEYSYM, keyCode, "key.categories.movement");
    }
}
