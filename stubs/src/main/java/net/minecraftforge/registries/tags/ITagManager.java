// Stand-in for Forge 47's net.minecraftforge.registries.tags.ITagManager.
package net.minecraftforge.registries.tags;

import net.minecraft.tags.TagKey;

public interface ITagManager<V> {
    ITag<V> getTag(TagKey<V> name);
}
