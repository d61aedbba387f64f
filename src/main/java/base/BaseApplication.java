package base;

import android.app.Application;

/**
 * The application's base class: HiltBaseApplication builds on it.
 */
public abstract class BaseApplication extends Application {
}
