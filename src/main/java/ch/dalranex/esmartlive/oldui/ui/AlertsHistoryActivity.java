/*
 * Shows the stored push-alert history as a list, with the alert stored last at the top, and keeps
 * it current while the screen is visible. onCreate reads the history at once and shows it after a
 * fixed one-second spinner. onResume reloads in the background when the storage stamp differs from
 * lastSeenTime, and registers a receiver whose PUSH_ALERTS_CHANGED broadcasts trigger the same
 * reload; onPause unregisters it. The delayed attach and LoadAlertsTask share the adapter field,
 * and whichever runs first creates it. Tapping a row opens PushAlertActivity with the alert as
 * JSON, animating the row icon as a shared element.
 */
package ch.dalranex.esmartlive.oldui.ui;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.pushalert.IPushAlert;
import ch.dalranex.esmartlive.services.PushAlertsStorage;

import app.res2.IdResIds;
import app.res2.ResourceIds;

import app.util.PushAlertFormatter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Simple activity to show alerts history
 */
public class AlertsHistoryActivity extends Activity
{
    /**
     * Set by attachAdapter, which runs one second after onCreate, or earlier by a load that
     * delivers first.
     */
    private AlertsAdapter adapter;

    /**
     * Storage stamp of the last history read. It is written on LoadAlertsTask's worker thread and
     * read in onResume on the main thread, hence volatile.
     */
    private volatile long lastSeenTime;
    private ContentLoadingProgressBar progressBar;
    /**
     * Created and registered in each onResume, then unregistered and set back to null in onPause,
     * so at most one is registered at a time.
     */
    private BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(IdResIds.a);

        // The stamp is read before the history, so a write that lands between the two calls leaves
        // an older stamp. At worst that causes one extra reload in onResume, never a missed one.
        lastSeenTime = PushAlertsStorage.getLastModified(this);
        ArrayList<IPushAlert> items = new PushAlertsStorage(this).readAlertHistory();
        // The list is reversed so the alert stored last is shown first. A null result is passed on
        // and shown as an empty list.
        if (items != null)
            Collections.reverse(items);

        // This must run before showAlerts, which posts its delayed attach on progressBar and would
        // fail on a null field.
        bindProgressBar();
        showAlerts(items);
    }


    @Override
    protected void onPause()
    {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; that is logged rather than allowed to crash the pause.
        if (this.receiver != null)
        {
            try
            {
                unregisterReceiver(this.receiver);
            }
            catch (IllegalArgumentException e)
            {
                e.printStackTrace();
            }
            this.receiver = null;
        }
        // These application flags mirror the ones set in onResume, so the app sees this screen as
        // foreground only while it is resumed.
        super.onPause();
        ((ESmartLiveApplication) getApplication()).started = false;
        ((ESmartLiveApplication) getApplication()).appContext = null;
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        ESmartLiveApplication.getServiceController().logScreenView(this, "Alerts History Activity");

        ((ESmartLiveApplication) getApplication()).started = true;
        ((ESmartLiveApplication) getApplication()).appContext = this;

        long now = PushAlertsStorage.getLastModified(this);

        // A reload runs only when storage changed since the last read; on the first resume after
        // onCreate the stamps normally match.
        if (lastSeenTime != now)
            new LoadAlertsTask(this).execute();

        // A fresh receiver is built for each resume. With RECEIVER_NOT_EXPORTED on API 26 and
        // later, other apps cannot deliver this action to it.
        receiver = createReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ch.dalranex.esmartlive.intent.action.PUSH_ALERTS_CHANGED");
        if (Build.VERSION.SDK_INT >= 26)
            ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(receiver, filter);
    }

    private BroadcastReceiver createReceiver()
    {
        return new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                // Each broadcast starts its own task, so several reloads can be pending. Every one
                // updates the same adapter, and the last one delivered stays on screen.
                new LoadAlertsTask(AlertsHistoryActivity.this).execute();
            }
        };
    }

    /**
     * The adapter is attached 1000 ms later, posted on the progress bar, so the spinner shows for
     * at least that long. The items captured here are the ones shown then, unless a load has
     * already delivered newer ones. Later changes arrive only through LoadAlertsTask.
     */
    private void showAlerts(List<IPushAlert> items)
    {
        RecyclerView recyclerView = (RecyclerView) findViewById(ResourceIds.r);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(animator);

        //show the adapter with a delay
        progressBar.postDelayed(() -> this.attachAdapter(items, recyclerView), 1000);

    }

    private void bindProgressBar()
    {
        progressBar = (ContentLoadingProgressBar) findViewById(ResourceIds.g0);
    }

    /**
     * An adapter already created by a faster LoadAlertsTask is reused, so its newer items win over
     * the ones captured in onCreate; either way, the spinner is hidden only here.
     */
    private void attachAdapter(List<IPushAlert> items, RecyclerView recyclerView)
    {
        if (this.adapter == null)
            this.adapter = new AlertsAdapter(this, items);
        recyclerView.setAdapter(this.adapter);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * The activity is held weakly so a running load does not keep a finished screen alive.
     * loadInBackground runs on the worker thread and deliverResult on the main thread, through
     * doInBackground and onPostExecute.
     */
    private static class LoadAlertsTask extends AsyncTask<Void, Void, List<IPushAlert>>
    {
        private WeakReference<AlertsHistoryActivity> activityRef;

        LoadAlertsTask(AlertsHistoryActivity context)
        {
            activityRef = new WeakReference<>(context);
        }

        protected List<IPushAlert> loadInBackground(Void... params)
        {
            AlertsHistoryActivity activity = activityRef.get();
            if (activity != null)
            {
                long stamp = PushAlertsStorage.getLastModified(activity);
                ArrayList<IPushAlert> items = new PushAlertsStorage(activity).readAlertHistory();
                // The stamp is stored from the worker thread, before reversing; it was read ahead
                // of the history for the same reason as in onCreate.
                activity.lastSeenTime = stamp;
                if (items != null)
                    Collections.reverse(items);
                return items;
            }
            // A gone activity yields null, which deliverResult ignores.
            return null;
        }

        protected void deliverResult(List<IPushAlert> items)
        {
            AlertsHistoryActivity activity = activityRef.get();
            if (activity != null)
            {
                // A null history leaves the current list untouched.
                if (items != null)
                {
                    // An adapter created here is not yet on the RecyclerView; attachAdapter sets
                    // it when the delayed post fires.
                    if (activity.adapter == null)
                        activity.adapter = new AlertsAdapter(activity, items);
                    else
                        activity.adapter.updateAlerts(items);
                }
            }
        }

        @Override
        protected List<IPushAlert> doInBackground(Void... params)
        {
            return loadInBackground(params);
        }

        @Override
        protected void onPostExecute(List<IPushAlert> alerts)
        {
            deliverResult(alerts);
        }
    }

    /**
     * This is a raw adapter, so onBindViewHolder casts each holder to AlertViewHolder, which
     * onCreateViewHolder always creates.
     */
    private static class AlertsAdapter extends RecyclerView.Adapter
    {
        private List<IPushAlert> items;
        private WeakReference<AlertsHistoryActivity> activityRef;

        AlertsAdapter(AlertsHistoryActivity context, List<IPushAlert> items)
        {
            this.items = items;
            this.activityRef = new WeakReference<>(context);
        }

        /**
         * The list reference is swapped rather than copied, and every row is rebound because no
         * finer change information exists.
         */
        void updateAlerts(List<IPushAlert> items)
        {
            this.items = items;
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemCount()
        {
            if (this.items != null)
                return this.items.size();
            return 0;
        }

        /**
         * The row's icon is passed as the shared element, under the transition name "alert_icon".
         */
        private static void openAlert(AlertsHistoryActivity activity, AlertViewHolder viewHolder, Intent intent, View v)
        {
            activity.startActivity(
                    intent,
                    ActivityOptions.makeSceneTransitionAnimation(activity, viewHolder.icon, "alert_icon").toBundle());

        }

        /**
         * If the activity has been collected, the holder keeps whatever it showed before.
         * Otherwise the title shows the alert time and the description shows its HTML text.
         */
        public void bindAlert(AlertViewHolder viewHolder, int position)
        {
            IPushAlert item = this.items.get(position);
            AlertsHistoryActivity activity = this.activityRef.get();
            if (activity != null)
            {
                viewHolder.icon.setImageResource(PushAlertFormatter.getAlertIcon(item));

                Spanned textAlert;
                // On API 24 and later, the flag-taking fromHtml with legacy mode is used; older
                // versions only have the one-argument form.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    textAlert = Html.fromHtml(PushAlertFormatter.getAlertText(activity, item, true), Html.FROM_HTML_MODE_LEGACY);
                else
                    textAlert = Html.fromHtml(PushAlertFormatter.getAlertText(activity, item, true));

                String date = PushAlertFormatter.getAlertTime(activity, item);
                viewHolder.title.setText(date);
                viewHolder.description.setText(textAlert);
                // The alert is serialised into the "alert_payload" extra, which PushAlertActivity
                // parses back. A new intent and click listener are made on every bind, so recycled
                // rows always open their current alert.
                Intent intent = new Intent(activity, PushAlertActivity.class);
                intent.putExtra("alert_payload", PushAlertFormatter.toJson(item));
                viewHolder.container.setOnClickListener(v -> openAlert(activity, viewHolder, intent, v));
            }
        }

        @Override
        public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            LayoutInflater inf = LayoutInflater.from(parent.getContext());
            // The row is inflated against the parent for its layout params but not attached, since
            // RecyclerView adds it itself.
            View view = inf.inflate(IdResIds.r, parent, false);
            return new AlertViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            bindAlert((AlertViewHolder) holder, position);
        }

        /**
         * Views are looked up once per holder; container is the whole row, so a tap anywhere on it
         * opens the alert.
         */
        class AlertViewHolder extends RecyclerView.ViewHolder
        {
            ImageView icon;
            TextView title;
            TextView description;
            View container;

            AlertViewHolder(View itemView)
            {
                super(itemView);
                icon = (ImageView) itemView.findViewById(ResourceIds.c2);
                title = (TextView) itemView.findViewById(ResourceIds.v6);
                description = (TextView) itemView.findViewById(ResourceIds.q6);
                container = itemView;
            }
        }
    }
}
