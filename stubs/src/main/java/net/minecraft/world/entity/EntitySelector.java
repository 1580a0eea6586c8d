// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.EntitySelector.
package net.minecraft.world.entity;

import java.util.function.Predicate;
import net.minecraft.world.entity.player.Player;

public class EntitySelector {
    public static final Predicate<Entity> f_20408_ = e -> !e.m_5833_();
}
