// Stand-in for Forge 47's net.minecraftforge.eventbus.api.Cancelable.
package net.minecraftforge.eventbus.api;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface Cancelable {
}
