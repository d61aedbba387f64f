/*
 * Static setters that each write one field of an EsmartFirebaseMessagingService. No null checks
 * are made, and a later call overwrites the earlier value.
 */
package ch.dalranex.esmartlive.services;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;

import app.repository.CallarenCallRepository;

import snapshot.CallarenApi;

/**
 * Follow the assigned field, not the method name. injectPushSender sets defaultCoroutineScope,
 * injectRepository sets ioDispatcher, injectPreferences sets callarenCallRepository,
 * injectAlertProcessor sets snapshotCacheHelper, and injectNotifier sets callarenAPI.
 */
public abstract class MessagingServiceFieldInjector {
  public static void injectPushSender(EsmartFirebaseMessagingService instance, CoroutineScope coroutineScope) {
    instance.defaultCoroutineScope = coroutineScope;
  }

  public static void injectRepository(EsmartFirebaseMessagingService instance, CoroutineDispatcher dispatcher) {
    instance.ioDispatcher = dispatcher;
  }

  /**
   * Here the name and the field match: the method stores the given storage in mPushAlertsStorage.
   */
  public static void injectStorage(EsmartFirebaseMessagingService instance, PushAlertsStorage pushAlertsStorage) {
    instance.mPushAlertsStorage = pushAlertsStorage;
  }

  /**
   * The field actually written is mCallarenCallRepository.
   */
  public static void injectPreferences(EsmartFirebaseMessagingService instance, CallarenCallRepository callarenCallRepository) {
    instance.mCallarenCallRepository = callarenCallRepository;
  }

  /**
   * The parameter type is AlertProcessor, but it is stored in the field named snapshotCacheHelper.
   */
  public static void injectAlertProcessor(EsmartFirebaseMessagingService instance, AlertProcessor snapshotCacheHelper) {
    instance.snapshotCacheHelper = snapshotCacheHelper;
  }

  /**
   * Writes the given CallarenApi into the callarenAPI field.
   */
  public static void injectNotifier(EsmartFirebaseMessagingService instance, CallarenApi callarenAPI) {
    instance.callarenAPI = callarenAPI;
  }
}
