/*
 * The receiver's component is cast to this type to inject an IncomingCallActionReceiver.
 */
package ch.dalranex.esmartlive.services;

public interface ReceiverInjector {
  void injectReceiver(IncomingCallActionReceiver receiver);
}
