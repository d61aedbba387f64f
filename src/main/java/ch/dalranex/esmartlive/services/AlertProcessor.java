package ch.dalranex.esmartlive.services;

import v9.d_2;

import snapshot.CallarenApi;

/**
 * MessagingServiceFieldInjector stores an instance of this in the service's snapshotCacheHelper
 * field.
 */
public interface AlertProcessor {
  Object process(CallarenApi api, d_2 continuation);
}
