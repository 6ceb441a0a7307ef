/*
 * Checks that ServiceLookup finds a provider that is visible only through a class loader the
 * caller supplies: it writes a services file for a stub into a temporary directory, then looks the
 * stub up both without and with a loader over that directory.
 */
package com.belsatro.jbig2.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.Locale;

import javax.imageio.ImageReader;
import javax.imageio.spi.ImageReaderSpi;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServiceLookupTest
{
  /**
   * Public and static, so it has the public no-argument constructor needed to create it
   * reflectively.
   */
  public static class TestReaderSpi extends ImageReaderSpi
  {
    public boolean canDecodeInput(Object source)
    {
      return false;
    }

    public ImageReader createReaderInstance(Object extension)
    {
      return null;
    }

    public String getDescription(Locale locale)
    {
      return "test";
    }
  }

  @Test
  void findsProviderThroughFallbackLoader(@TempDir Path dir) throws IOException
  {
    Path services = Files.createDirectories(dir.resolve("META-INF/services"));
    // getName yields the binary name with '$', which is the form a services file must list for a
    // nested class.
    Files.write(services.resolve(ImageReaderSpi.class.getName()), TestReaderSpi.class.getName().getBytes());
    ServiceLookup<ImageReaderSpi> lookup = new ServiceLookup<>();

    // Without the extra loader nothing is found, so the next hit can only come from the temporary
    // directory.
    assertFalse(lookup.getServices(ImageReaderSpi.class).hasNext());
    Iterator<ImageReaderSpi> found = lookup.getServices(ImageReaderSpi.class,
        new URLClassLoader(new URL[] {dir.toUri().toURL()}));
    assertSame(TestReaderSpi.class, found.next().getClass());
  }
}
