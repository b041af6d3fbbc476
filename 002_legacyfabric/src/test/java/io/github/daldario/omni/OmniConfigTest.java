/*
 * Tests settings loading against the file config/omni.properties on disk, which each test
 * overwrites. write sets the text and reloads, and the legacy movement tests use it to switch
 * settings too.
 */
package io.github.daldario.omni;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

public class OmniConfigTest {
   private static final Path FILE = Paths.get("config", "omni.properties");

   public static OmniConfig write(String text) throws IOException {
      Files.createDirectories(FILE.getParent());
      Files.write(FILE, text.getBytes());
      return OmniConfig.load();
   }

   @Test
   void loadReadsTheFileAndKeepsDefaultsForValuesThatDoNotParse() throws IOException {
      OmniConfig config = write("enabled=false\nsprintSpeed=0.56\nbackwardSpeed=fast\n");
      assertFalse(OmniConfig.isEnabled());
      assertEquals(0.56, config.sprintSpeed);
      // fast fails to parse, so the default 0.28 stays.
      assertEquals(0.28, config.backwardSpeed);
      assertTrue(write("enabled=maybe\n").enabled);
   }

   @Test
   void missingFileGetsTheDefaultsWritten() throws IOException {
      Files.deleteIfExists(FILE);
      OmniConfig.load();
      // The default 0.28 concatenates as the text 0.28, so the written file contains
      // rightSpeed=0.28.
      assertTrue(new String(Files.readAllBytes(FILE)).contains("rightSpeed=0.28"));
      assertFalse(OmniConfig.hasCustomSpeed());
   }

   @Test
   void directionMultiplierTakesTheClientsKeyOrder() throws IOException {
      write("sprintSpeed=0.56\nbackwardSpeed=0.14\nleftSpeed=0.42\nrightSpeed=0.7\n");
      assertTrue(OmniConfig.hasCustomSpeed());
      assertEquals(2F, OmniConfig.directionMultiplier(1, 0), 1e-6);
      assertEquals(0.5F, OmniConfig.directionMultiplier(-1, 0), 1e-6);
      // Side beats forward: (-1, 1) takes leftSpeed, 0.42 / 0.28 = 1.5, not backwardSpeed.
      assertEquals(1.5F, OmniConfig.directionMultiplier(-1, 1), 1e-6);
      // side -1 is right: 0.7 / 0.28 = 2.5.
      assertEquals(2.5F, OmniConfig.directionMultiplier(1, -1), 1e-6);
   }
}
