package callaren.history;

import androidx.fragment.app.Fragment;

import functions.NoArgFunction;

import kotlinsupport.LambdaBase;

/**
 * Returns the fragment it was given. It serves as the producer for the view model store owner.
 */
public final class FragmentProvider extends LambdaBase implements NoArgFunction {
    final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return fragment;
    }
}
