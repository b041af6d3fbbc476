/*
 * Holds the mod's on/off switch and four speeds, read from config/omni.properties into one shared
 * static instance. isEnabled, hasCustomSpeed and directionMultiplier load it lazily on first use.
 * Each load call builds a new instance and replaces the shared one, so writing the file and
 * calling load again changes the settings at run time.
 */
package io.github.daldario.omni;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

/** The mod's settings, in config/omni.properties. */
public final class OmniConfig {
   private static final double DEFAULT_SPEED = 0.28;
   /**
    * Null until the first load, and each load replaces it.
    */
   private static OmniConfig loaded;

   public boolean enabled = true;
   public double sprintSpeed = DEFAULT_SPEED;
   public double backwardSpeed = DEFAULT_SPEED;
   public double leftSpeed = DEFAULT_SPEED;
   public double rightSpeed = DEFAULT_SPEED;

   /** A missing file gets the defaults written; a value that does not parse keeps its default. */
   public static OmniConfig load() {
      OmniConfig config = new OmniConfig();
      Path file = Paths.get("config", "omni.properties");
      Properties properties = new Properties();
      try {
         if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
               properties.load(reader);
            }
         } else {
            Files.createDirectories(file.getParent());
            // Only written when the file is absent. The properties then stay empty, so every field
            // below falls back to its default.
            Files.write(file, ("enabled=true\nsprintSpeed=" + DEFAULT_SPEED + "\nbackwardSpeed=" + DEFAULT_SPEED
               + "\nleftSpeed=" + DEFAULT_SPEED + "\nrightSpeed=" + DEFAULT_SPEED + "\n").getBytes("ISO-8859-1"));
         }
      } catch (IOException e) {
         // The defaults stay.
      }
      String enabled = properties.getProperty("enabled", "").trim();
      // Any other text, such as maybe, leaves enabled at true.
      if (enabled.matches("(?i)true|false")) {
         config.enabled = Boolean.parseBoolean(enabled);
      }
      config.sprintSpeed = readSpeed(properties, "sprintSpeed");
      config.backwardSpeed = readSpeed(properties, "backwardSpeed");
      config.leftSpeed = readSpeed(properties, "leftSpeed");
      config.rightSpeed = readSpeed(properties, "rightSpeed");
      loaded = config;
      return config;
   }

   private static double readSpeed(Properties properties, String key) {
      try {
         // A missing key reads as empty and fails to parse, which gives the default. Any text
         // Double.parseDouble accepts, such as -1, is used as it is.
         return Double.parseDouble(properties.getProperty(key, "").trim());
      } catch (NumberFormatException e) {
         return DEFAULT_SPEED;
      }
   }

   public static void ensureLoaded() {
      if (loaded == null) {
         load();
      }
   }

   public static boolean isEnabled() {
      ensureLoaded();
      return loaded.enabled;
   }

   public static boolean hasCustomSpeed() {
      ensureLoaded();
      // The comparison is exact: 0.280 parses to the same double as 0.28, so it does not count as
      // custom.
      return loaded.sprintSpeed != DEFAULT_SPEED || loaded.backwardSpeed != DEFAULT_SPEED
         || loaded.leftSpeed != DEFAULT_SPEED || loaded.rightSpeed != DEFAULT_SPEED;
   }

   /** The speed of the input's direction over the default, chosen as the client chooses it. */
   public static float directionMultiplier(float forward, float side) {
      ensureLoaded();
      // Side wins over forward. side < 0 picks rightSpeed and side > 0 picks leftSpeed; otherwise
      // forward < 0 picks backwardSpeed, and anything else, including no input at all, picks
      // sprintSpeed. E.g. rightSpeed 0.7 with side -1 gives 0.7 / 0.28 = 2.5.
      double speed = side < 0 ? loaded.rightSpeed : side > 0 ? loaded.leftSpeed
         : forward < 0 ? loaded.backwardSpeed : loaded.sprintSpeed;
      return (float) (speed / DEFAULT_SPEED);
   }
}
