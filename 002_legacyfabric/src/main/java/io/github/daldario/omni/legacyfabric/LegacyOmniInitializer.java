/*
 * Client entry point that makes sure OmniConfig is loaded when Fabric initializes this mod.
 */
package io.github.daldario.omni.legacyfabric;

import io.github.daldario.omni.OmniConfig;

import net.fabricmc.api.ClientModInitializer;

public final class LegacyOmniInitializer implements ClientModInitializer {
   public void onInitializeClient() {
      OmniConfig.ensureLoaded();
   }
}
