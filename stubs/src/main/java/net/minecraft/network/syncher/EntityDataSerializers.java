// Stand-in for Minecraft 1.20.1 (stubs/, not the real game): the entity data serializers the mod names.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
    public static final EntityDataSerializer<String> f_135030_ = new EntityDataSerializer<>() { };
}
