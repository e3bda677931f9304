/*
 * Lifecycle contract for providers: initialize runs before use and may fail with
 * ProviderConfigurationException, and destroy ends use.
 */
package org.quademex.core.provider;

public interface Provider {

    void initialize() throws ProviderConfigurationException;

    void destroy();

}
