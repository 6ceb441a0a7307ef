package com.belsatro.jbig2.util;

import java.util.Iterator;

import javax.imageio.spi.ServiceRegistry;

public class ServiceLookup<B>
{

  public ServiceLookup()
  {
    super();
  }

  public Iterator<B> getServices(final Class<B> clazz)
  {
    return getServices(clazz, null);
  }

  /**
   * Tries each loader in turn and returns the first iterator that has a provider. If none has one,
   * the last iterator tried is returned, and it is empty.
   */
  public Iterator<B> getServices(final Class<B> clazz, final ClassLoader fallback)
  {
    // look up using the context ClassLoader first
    Iterator<B> services = ServiceRegistry.lookupProviders(clazz);

    // then look up using clazz's own ClassLoader
    if (!services.hasNext())
      services = ServiceRegistry.lookupProviders(clazz, clazz.getClassLoader());

    // then the given fallback ClassLoader
    if (!services.hasNext() && fallback != null)
      services = ServiceRegistry.lookupProviders(clazz, fallback);

    return services;
  }
}
