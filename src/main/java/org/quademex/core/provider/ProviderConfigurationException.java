/*
 * Checked exception that Provider.initialize declares; it defines no constructors, so it carries
 * no message or cause.
 */
package org.quademex.core.provider;

public class ProviderConfigurationException extends Exception {

}
