package app.scenes.ui;

import androidx.fragment.app.Fragment;

import ea.m_2;
import da.a_2;

/**
 * Uses the producer's extras when it returns non-null. Otherwise it uses the activity's default
 * creation extras, which is always the case for a null producer.
 */
public final class ViewModelExtrasProvider extends m_2 implements a_2 {
    final a_2 extrasProducer;
    final Fragment fragment;

    public ViewModelExtrasProvider(a_2 $extrasProducer, Fragment $fragment) {
        super(0);
        this.extrasProducer = $extrasProducer;
        this.fragment = $fragment;
    }

    @Override
    public final n0.a_2 invoke() {
        a_2 producer = this.extrasProducer;
        n0.a_2 extras;
        if (producer != null) {
            extras = (n0.a_2)producer.invoke();
            if (extras != null) {
                return extras;
            }
        }

        extras = this.fragment.X1().w();
        ea.l_2.e(extras, "requireActivity().defaultViewModelCreationExtras");
        return extras;
    }
}
