package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

/**
 * The application's view model factory: each view model class maps to the provider that builds
 * it, and every request gets what that provider returns.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {

    private final Map<Class<?>, Provider<?>> providers;

    public ViewModelFactory(Map providers) {
        this.providers = providers;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Provider<?> provider = providers.get(modelClass);
        if (provider == null) {
            throw new IllegalArgumentException("No view model provider for " + modelClass.getName());
        }
        return (T) provider.get();
    }
}
