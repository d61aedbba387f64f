/*
 * Supplies station-name suggestions for a text field through ArrayAdapter's Filter mechanism. The
 * typed text reaches performFiltering on a worker thread. There it is lowercased and trimmed,
 * stations are fetched from the repository, and only entries with a non-empty id and name are
 * kept. publishResults then replaces the adapter's contents on the main thread, and getView shows
 * each station's name.
 */
package app.scenes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import app.repository.PublicTransportRepository;
import app.repository.Resource;
import app.res2.IdResIds;
import app.res2.ResourceIds;

import ch.dalranex.esmartlive.model.publictransportation.locations.Station;

import java.util.ArrayList;
import java.util.List;

public class StationSuggestionAdapter extends ArrayAdapter {
    private List items;
    private PublicTransportRepository stationRepository;

    public StationSuggestionAdapter(Context context, PublicTransportRepository stations) {
        super(context, 0);
        this.stationRepository = stations;
        items = new ArrayList();
    }

    /**
     * Static accessor used by the anonymous filter to reach the repository.
     */
    static PublicTransportRepository getStationRepository(StationSuggestionAdapter adapter) {
        return adapter.stationRepository;
    }

    private Filter filter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // Picking a suggestion puts the station's name into the text field.
            return ((Station) resultValue).getName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            List<Station> stations = new ArrayList<>();
            // A null or empty constraint gives an empty result, which clears the suggestions.
            // Otherwise, for example, "  Bern " becomes "bern" before the lookup.
            if (constraint != null && constraint.length() > 0) {
                String search = constraint.toString().toLowerCase().trim();
                // The lookup runs synchronously here, which is acceptable because Filter calls
                // performFiltering off the main thread.
                Resource res = getStationRepository(StationSuggestionAdapter.this).fetchStations(search);
                // A failed lookup also yields an empty result rather than an error.
                if (res.status.isSuccess()) {
                    List<Station> resources = (List<Station>) res.data;
                    for (Station item : resources) {
                        // Entries missing an id or a name are dropped.
                        if (item.getId() != null && !item.getId().isEmpty() && item.getName() != null && !item.getName().isEmpty()) {
                            stations.add(item);
                        }
                    }
                }
            }
            filterResults.values = stations;
            filterResults.count = stations.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces everything, so suggestions for the old text never mix with the new ones.
            clear();
            addAll((List) results.values);
            notifyDataSetChanged();
        }
    };

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row view when one is passed in, inflating only when none is.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(IdResIds.station_suggestion_item, parent, false);
        }
        TextView txtName = convertView.findViewById(ResourceIds.station_name);
        Station item = (Station) getItem(position);
        if (item != null) {
            txtName.setText(item.getName());
        }
        return convertView;
    }

}
