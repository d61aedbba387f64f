/*
 * Shows current weather and day and week forecasts from WeatherViewModel. onCreate gets the view
 * model from the activity's store. onCreateView inflates the views and builds two single-row
 * horizontal lists, each with its own ForecastAdapter. onViewCreated observes the weather Resource
 * with the view lifecycle. Each result toasts its message on error, binds any data it carries, and
 * shows the progress bar only while loading. unitFormatter must be set before onCreateView, since
 * both adapters take it then.
 */
package app.weather;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.TemperatureText;
import app.repository.Resource;
import app.repository.WeatherRepository;

import ch.dalranex.esmartlive.R;
import ch.dalranex.esmartlive.model.UnitFormatter;
import ch.dalranex.esmartlive.newui.model.weather.WeatherInfo;
import ch.dalranex.esmartlive.newui.ui.common.PanelState;

import java.util.ArrayList;

public class WeatherFragment extends InjectableFragment {

    private RecyclerView dayList;
    private RecyclerView weekList;
    private ImageView weatherIcon;
    private TextView temperatureText;
    private ProgressBar progressBar;
    private ForecastAdapter dayAdapter;
    private ForecastAdapter weekAdapter;
    /**
     * Public so UnitFormatterBinder can set it. It is read when the adapters are created and when
     * the current temperature is formatted.
     */
    public UnitFormatter unitFormatter;

    private WeatherViewModel viewModel;

    private void handleWeatherResult(@Nullable Resource<WeatherInfo> result) {
        // A null result is ignored, and the views keep what they show.
        if (result == null) {
            return;
        }
        // An error still reaches bindWeather below. Data carried with the error is shown, and the
        // progress bar is hidden.
        if (result.status.isError()) {
            Toast.makeText(getActivity(), result.message, Toast.LENGTH_SHORT).show();
        }
        // When data is null only the progress bar changes, so the previous weather stays visible.
        bindWeather(result.data, result.status.isLoading());
    }

    public static WeatherFragment newInstance() {
        WeatherFragment fragment = new WeatherFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_weather, container, false);
        weatherIcon = v.findViewById(R.id.weatherIcon);
        temperatureText = v.findViewById(R.id.weatherTemperature);
        progressBar = v.findViewById(R.id.weatherProgress);
        dayList = v.findViewById(R.id.weatherDayList);
        setupDayList();
        weekList = v.findViewById(R.id.weatherWeekList);
        setupWeekList();
        return v;
    }

    private void setupDayList() {
        // Span count 1 with horizontal orientation gives one row that scrolls sideways.
        // ForecastAdapter sizes each cell to a fifth of the width.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false);
        dayList.setLayoutManager(layoutManager);
        dayAdapter = new ForecastAdapter(getContext(), unitFormatter);
        dayList.setAdapter(dayAdapter);
    }

    private void setupWeekList() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false);
        weekList.setLayoutManager(layoutManager);
        weekAdapter = new ForecastAdapter(getContext(), unitFormatter);
        weekList.setAdapter(weekAdapter);
    }

    private void bindWeather(@Nullable WeatherInfo weather, boolean loading) {
        if (weather != null) {
            weatherIcon.setImageResource(WeatherRepository.getWeatherIconRes(weather.getCurrent().getSymbol()));
            temperatureText.setText(TemperatureText.formatTemperature(weather.getCurrent().getTemperature(), unitFormatter, 0));
            // setItems takes an ArrayList. The copy also means the adapter does not hold the
            // WeatherInfo's own list.
            dayAdapter.setItems(new ArrayList<>(weather.getForecasts().getDay()));
            weekAdapter.setItems(new ArrayList<>(weather.getForecasts().getWeek()));
        }

        if (loading) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so this fragment shares that activity's WeatherViewModel and
        // keeps it when its view is recreated.
        viewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(WeatherViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observed with the view as owner, so each new view receives the latest value after
        // onCreateView has set up the views that bindWeather uses.
        viewModel.getWeather().observe(getViewLifecycleOwner(), result -> handleWeatherResult((Resource<WeatherInfo>) result));
    }

    @Override
    public PanelState getInitialState() {
        // The panel starts in the NONE state.
        return PanelState.NONE;
    }

    @Nullable
    @Override
    public String getSubtitle() {
        return getString(R.string.weather);
    }

    @Nullable
    @Override
    public String getFooterTitle() {
        // A fixed string, not a string resource.
        return "WeatherScreen";
    }

    /**
     * Panel state changes are ignored.
     */
    @Override
    public void onStateChanged(PanelState state) {
    }

}
