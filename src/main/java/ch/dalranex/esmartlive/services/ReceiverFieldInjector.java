package ch.dalranex.esmartlive.services;

import app.repository.CallarenCallRepository;

import snapshot.CallarenApi;

/**
 * injectPreferences sets callRepository and injectNotifier sets callarenApi, so follow the
 * field, not the method name.
 */
public abstract class ReceiverFieldInjector {
  public static void injectPreferences(IncomingCallActionReceiver receiver, CallarenCallRepository callarenCallRepository) {
    receiver.mCallarenCallRepository = callarenCallRepository;
  }

  public static void injectNotifier(IncomingCallActionReceiver receiver, CallarenApi callarenApi) {
    receiver.callarenAPI = callarenApi;
  }
}
