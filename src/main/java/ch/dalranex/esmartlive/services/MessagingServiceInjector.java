/*
 * The messaging service's component is cast to this type to inject its fields.
 */
package ch.dalranex.esmartlive.services;

public interface MessagingServiceInjector {
  void injectMessagingService(EsmartFirebaseMessagingService member);
}
