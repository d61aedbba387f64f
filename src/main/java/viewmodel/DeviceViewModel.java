package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Base of the view models behind the list and page screens: their layouts show a progress bar in
 * place of the content while the model is loading.
 */
public class DeviceViewModel extends ViewModel {
    protected final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);

    public LiveData<Boolean> isLoading() {
        return loading;
    }

    public void setLoading(boolean isLoading) {
        loading.setValue(isLoading);
    }
}
