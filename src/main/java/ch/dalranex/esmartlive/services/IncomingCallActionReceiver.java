/*
 * Handles the action buttons of an incoming call by reading the "CALL_ACTION" extra. Open-door
 * shows a toast, sends the open-door request and records the call as answered. Terminate and
 * ignore both show a toast, end the call and record it as ignored. The repository and API fields
 * must be set before onReceive dispatches, because their getters throw otherwise.
 */
package ch.dalranex.esmartlive.services;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import app.res2.StringValueIds;

import app.repository.CallarenCallRepository;

import app.util.CrashReporter;

import call.CallOutcome;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import snapshot.CallarenApi;

public final class IncomingCallActionReceiver extends InjectingBaseReceiver {
	@NotNull
	public static final Companion Companion = new Companion(null);

	@NotNull
	public CallarenCallRepository mCallarenCallRepository;
	@NotNull
	public CallarenApi callarenAPI;

	/**
	 * Stored by onReceive so that showToast can use it; it is only set once a broadcast has
	 * arrived.
	 */
	private Context context;

	private final void handleOpenDoor() {
		this.showToast(StringValueIds.call_action_open_door);
		this.getCallarenApi().sendOpenDoorRequest();
		// The call id is read from the API after the open-door request has been sent.
		this.getCallRepository().updateCallState(this.getCallarenApi().getCallId(), true, CallOutcome.ANSWERED);
	}

	private final void handleIgnore() {
		this.showToast(StringValueIds.call_action_ignore);
		this.getCallarenApi().terminateCall(true);
		this.getCallRepository().updateCallStatus(this.getCallarenApi().getCallId(), CallOutcome.IGNORED);
	}

	private final void showToast(int textResId) {
		Context toastContext = this.context;
		// Throws NullPointerException if showToast runs before onReceive has stored a context.
		Intrinsics.checkNotNull(toastContext);
		Toast.makeText(toastContext, toastContext.getString(textResId), Toast.LENGTH_SHORT).show();
	}

	@NotNull
	public final CallarenCallRepository getCallRepository() {
		CallarenCallRepository repository = this.mCallarenCallRepository;
		if (repository == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mCallarenCallRepository");
		}

		return repository;
	}

	@NotNull
	public final CallarenApi getCallarenApi() {
		CallarenApi api = this.callarenAPI;
		if (api == null) {
			Intrinsics.throwUninitializedPropertyAccessException("callarenAPI");
		}

		return api;
	}

	@Override
	public void onReceive(@NotNull Context context, @NotNull Intent intent) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(intent, "intent");
		// The superclass runs first, before any handler touches the repository or API fields.
		super.onReceive(context, intent);
		this.context = context;
		Log.v("IncomingCallActionRec", "OnReceive?  ");
		Bundle extras = intent.getExtras();
		// An intent without extras throws NullPointerException here.
		Intrinsics.checkNotNull(extras);
		String action = extras.getString("CALL_ACTION");
		CrashReporter.logMessage("IncomingCallActionReceiver-onReceive: " + action);
		if (action != null) {
			Log.v("IncomingCallActionRec", "IncomingCallActionReceiver Action: " + action);
			// Each case value is checked by hash first, and equals then confirms the exact string;
			// any other action, or a null one, does nothing.
			switch (action.hashCode()) {
				case -932778629:
					if (action.equals("CALL_ACTION_OPEN_DOOR")) {
						this.handleOpenDoor();
					}
					break;
				case -472209607:
					// Terminate is handled the same way as ignore, so the call is also stored with
					// outcome IGNORED.
					if (action.equals("CALL_ACTION_TERMINATE")) {
						this.handleIgnore();
					}
					break;
				case 60193754:
					if (action.equals("CALL_ACTION_IGNORE")) {
						this.handleIgnore();
					}
			}
		}

	}

	public static final class Companion {
		private Companion() {
		}

		public /* synthetic */ Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
