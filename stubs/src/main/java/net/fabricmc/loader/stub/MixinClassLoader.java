// Stand-in for the mod loader's class loading, which applies the mixins.
package net.fabricmc.loader.stub;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Enumeration;

import com.google.common.io.ByteStreams;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public class MixinClassLoader extends ClassLoader {
    private boolean booted;

    public MixinClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!name.startsWith("net.minecraft.") && !name.startsWith("io.github.daldario.")) {
            return super.loadClass(name, resolve);
        }
        Class<?> loaded = findLoadedClass(name);
        if (loaded == null) {
            try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                if (in == null) {
                    throw new ClassNotFoundException(name);
                }
                if (!booted) {
                    booted = true;
                    boot();
                }
                byte[] bytes = StubMixinService.transformer.transformClassBytes(name, name, ByteStreams.toByteArray(in));
                loaded = defineClass(name, bytes, 0, bytes.length);
            } catch (ReflectiveOperationException | IOException e) {
                throw new ClassNotFoundException(name, e);
            }
        }
        return loaded;
    }

    // Boots Mixin with the fabric.mod.json files' configs, as mod loaders do.
    private void boot() throws ReflectiveOperationException, IOException {
        MixinBootstrap.init();
        Enumeration<URL> mods = getParent().getResources("fabric.mod.json");
        while (mods.hasMoreElements()) {
            try (InputStreamReader reader = new InputStreamReader(mods.nextElement().openStream(), "UTF-8")) {
                JsonObject mod = new JsonParser().parse(reader).getAsJsonObject();
                if (mod.has("mixins")) {
                    // Each mixins entry must be a string here. Fabric Loader also accepts an
                    // object with config and environment, and getAsString throws on that.
                    for (JsonElement config : mod.getAsJsonArray("mixins")) {
                        Mixins.addConfiguration(config.getAsString());
                    }
                }
            }
        }
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
    }
}
