/*
 * Builds the views shown for launcher buttons, choosing the kind of view from the type field of a
 * ButtonBase. isSupportedType and isPopupType sort types into groups. createView returns the icon
 * view and createButtonView returns the caption view. Most of both come from shared helpers that
 * give the view MATCH_PARENT LinearLayout params, so it fills its slot. Scene buttons look up
 * their scene in the scenes repository when they are built, and a tap runs it through runScene.
 * labelFor takes captions from string resources, scene names or webpage titles. Types that have no
 * case of their own get a default icon and the unknownLabel caption.
 */
package app.bindings;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.TabletConfig;
import ch.dalranex.esmartlive.model.scenes.api.Scene;
import ch.dalranex.esmartlive.model.screenlauncher.ButtonBase;
import ch.dalranex.esmartlive.model.screenlauncher.ButtonScene;
import ch.dalranex.esmartlive.model.screenlauncher.ButtonWebpage;
import ch.dalranex.esmartlive.newui.gui.NewPowerButton;
import ch.dalranex.esmartlive.newui.gui.NewSceneButton;
import ch.dalranex.esmartlive.newui.gui.ObjectivesButton;
import ch.dalranex.esmartlive.newui.gui.SymbolCircleView;
import ch.dalranex.esmartlive.newui.gui.SolarProtectionToggle;
import ch.dalranex.esmartlive.newui.gui.SolarProtectionLabel;
import ch.dalranex.esmartlive.newui.gui.temperatures.NewTemperatureButton;

import app.res2.ResourceIdsA;
import app.res2.ResourceIdsB;
import app.res2.StringValueIds;

import app.util.PicassoFactory;

import app.protocol.MessageType;

import app.thermometer.ClimateModeImageView;
import app.thermometer.FreecoolingImageView;
import app.thermometer.FreecoolingLabelView;

public abstract class ButtonViews {
    /**
     * Caption that labelFor returns for any type without its own case. It is public, static and
     * not final, so any caller can replace it for all later labels.
     */
    public static String unknownLabel = "UNKNOWN";

    /**
     * Returns true for exactly the nineteen listed types, which are the types that createView and
     * labelFor handle with a case of their own. Any other type returns false. A null buttonType,
     * or a null type field, throws NullPointerException when the switch reads it.
     */
    public static boolean isSupportedType(ButtonBase buttonType) {
        switch (buttonType.type) {
            case PowerButton:
            case Temperature:
            case AllScenes:
            case Scene:
            case ScenesConf:
            case Objectif:
            case NewsRts:
            case Weather:
            case CommandAndConsumption:
            case Webpages:
            case Webpage:
            case Callaren:
            case Message:
            case Ticketing:
            case PublicTransport:
            case ClimateRegulation:
            case RegulatedFreecooling:
            case HourlyMovements:
            case SolarProtection:
                return true;
            default:
                return false;
        }
    }

    /**
     * Runs a scene in one of two ways. In normal mode it sends the scene command over the
     * connection helper and logs the run under the screen name "ScreenLauncherScreen". In demo
     * mode it only calls uploadStream with 1 and sends nothing. The confirmation toast is shown in
     * both cases.
     */
    private static void runScene(Scene scene, Context context, View view) {
        if (!ESmartLiveApplication.getDemoMode().executeDemoMode()) {
            ESmartLiveApplication.getXmppConnHelper().cmdRequest(MessageType.scene, scene);
            ESmartLiveApplication.getServiceController().logSceneExecuted(scene.getName(), "ScreenLauncherScreen");
        } else {
            ESmartLiveApplication.getDemoMode().uploadStream(context, 1);
        }

        // The string resource formats the scene name into the message, so the user sees which
        // scene ran.
        String text = context.getString(StringValueIds.scene_executed_message, scene.getName());
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();

    }

    /**
     * Returns true only for Temperature, AllScenes, Webpages and ClimateRegulation. Every other
     * type returns false, including types that isSupportedType rejects.
     */
    public static boolean isPopupType(ButtonBase buttonType) {
        switch (buttonType.type) {
            case Temperature:
            case AllScenes:
            case Webpages:
            case ClimateRegulation:
                return true;
            default:
                return false;
        }
    }

    /**
     * Maps each type to its icon view. PowerButton, Temperature and Objectif are built inline with
     * fill-parent params, and every other type delegates to a helper. The Scene and Webpage
     * branches cast buttonType without checking it first, so an object whose type field does not
     * match its class throws ClassCastException.
     */
    public static View createView(Context context, ButtonBase buttonType) {
        switch (buttonType.type) {
            case PowerButton:
                NewPowerButton powerButton = new NewPowerButton(context, null, -1, false);
                powerButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return powerButton;
            case Temperature:
                NewTemperatureButton button = new NewTemperatureButton(context, null, true);
                button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The control mode is read from TabletConfig once, when this view is built.
                button.setTemperatureControlMode(TabletConfig.getTemperatureControlMode());
                return button;
            case AllScenes:
                return createAllScenesView(context);
            case Scene:
                return  createSceneButton(context, (ButtonScene)buttonType);
            case ScenesConf:
                return createScenesConfIcon(context);
            case Objectif:
                ObjectivesButton objectivesButton = new ObjectivesButton(context);
                objectivesButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return objectivesButton;
            case NewsRts:
                return createImageView(context, ResourceIdsB.ic_news_rts);
            case Weather:
                return createWeatherIcon(context);
            case CommandAndConsumption:
                return createCommandIcon(context);
            case Webpages:
                return createWebpagesView(context);
            case Webpage:
                // Unlike labelFor, this branch does no instanceof check before the cast.
                return createWebpageView(context, (ButtonWebpage)buttonType);
            case Callaren:
                return createCallarenIcon(context);
            case Message:
                return createMessageIcon(context);
            case Ticketing:
                return createTicketingIcon(context);
            case PublicTransport:
                return createPublicTransportIcon(context);
            case ClimateRegulation:
                return createClimateView(context);
            case RegulatedFreecooling:
                return createFreecoolingIcon(context);
            case HourlyMovements:
                return createHourlyIcon(context);
            case SolarProtection:
                return createSolarIcon(context);
            default:
                // Fallback icon for any type without a case above, so the layout always receives a
                // view.
                return createImageView(context, ResourceIdsB.ic_button_default);
        }
    }

    /**
     * Shared helper for plain icons. The image keeps its aspect ratio (adjustViewBounds with
     * FIT_CENTER) and is scaled to fit inside the slot.
     */
    private static ImageView createImageView(Context context, int iconResId) {
        AppCompatImageView imageView = new AppCompatImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setImageResource(iconResId);
        return imageView;
    }

    /**
     * Caption view for ordinary buttons. The text is anchored top-centre and limited to two lines,
     * and it shrinks uniformly between the min and max dimension resources in steps of the step
     * resource. The text comes from labelFor.
     */
    private static AppCompatTextView createTextButton(Context context, ButtonBase buttonType) {
        AppCompatTextView textView = new AppCompatTextView(context);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        textView.setMaxLines(2);
        // The defaults call switches on uniform auto-sizing, and the configuration call then
        // replaces its limits with the launcher dimensions.
        textView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        // getDimension returns pixels as a float, and intValue truncates it (13.7 becomes 13).
        // That is why the unit passed is COMPLEX_UNIT_PX and not sp or dp.
        textView.setAutoSizeTextTypeUniformWithConfiguration(
                Float.valueOf(context.getResources().getDimension(ResourceIdsA.launcher_label_min_text_size)).intValue(),
                Float.valueOf(context.getResources().getDimension(ResourceIdsA.launcher_label_max_text_size)).intValue(),
                Float.valueOf(context.getResources().getDimension(ResourceIdsA.launcher_label_text_size_step)).intValue(),
                TypedValue.COMPLEX_UNIT_PX
        );
        textView.setText(labelFor(context, buttonType));
        return textView;
    }

    /**
     * RegulatedFreecooling, HourlyMovements and SolarProtection get dedicated label view classes,
     * and no labelFor text is set on them here. Every other type, including unknown ones, gets
     * createTextButton.
     */
    public static AppCompatTextView createButtonView(Context context, ButtonBase buttonType) {
        switch (buttonType.type) {
            case RegulatedFreecooling:
                return createFreecoolingText(context);
            case HourlyMovements:
                return createHourlyText(context);
            case SolarProtection:
                return createSolarText(context);
            default:
                return createTextButton(context, buttonType);
        }
    }

    private static ImageView createAllScenesView(Context context) {
        return createImageView(context, ResourceIdsB.ic_all_scenes);
    }

    /**
     * The scene is looked up once, by sceneNum, when the button is built. The click lambda
     * captures that scene object and the context.
     */
    private static NewSceneButton createSceneButton(Context context, ButtonScene buttonScene) {
        Scene scene = ESmartLiveApplication.getScenesConfigRepository().getScene(buttonScene.sceneNum);
        NewSceneButton imageView = new NewSceneButton(context);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // When the repository has no scene for the number, the button has no image and no click
        // listener.
        if (scene != null) {
            imageView.setImageResource(scene.getDrawableID());
            imageView.setOnClickListener(v -> runScene(scene, context, v));
        }
        // The button is marked selected whether or not the scene was found.
        imageView.setSelected(true);
        return imageView;
    }

    private static ImageView createWebpagesView(Context context) {
        return createImageView(context, ResourceIdsB.ic_webpages);
    }

    /**
     * Loads a remote icon through Picasso, showing ic_webpages while it loads and if the load
     * fails. A null or empty URL makes no request and shows ic_webpages at once.
     */
    private static ImageView createWebpageIcon(Context context, String iconUrl) {
        AppCompatImageView imageView = new AppCompatImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if ((iconUrl != null) && (!iconUrl.isEmpty())) {
            PicassoFactory
                .getPicasso(context)
                .load(iconUrl)
                .placeholder(ResourceIdsB.ic_webpages)
                .error(ResourceIdsB.ic_webpages)
                .into(imageView);
        } else {
            imageView.setImageResource(ResourceIdsB.ic_webpages);
        }

        return imageView;
    }

    private static ImageView createWebpageView(Context context, ButtonWebpage buttonWebPage) {
        return createWebpageIcon(context, buttonWebPage.iconUrl);
    }

    private static ImageView createCallarenIcon(Context context) {
        return createImageView(context, ResourceIdsB.ic_callaren);
    }

    private static ImageView createMessageIcon(Context context) {
        return createImageView(context, ResourceIdsB.ic_message);
    }

    private static ImageView createTicketingIcon(Context context) {
        return createImageView(context, ResourceIdsB.ic_ticketing);
    }

    private static ImageView createPublicTransportIcon(Context context) {
        return createImageView(context, ResourceIdsB.ic_public_transport);
    }

    private static ImageView createCommandIcon(Context context) {
        return createImageView(context, ResourceIdsB.ic_command_and_consumption);
    }

    /**
     * Configured like createImageView, except that no image resource is set here and the view is
     * marked selected.
     */
    private static SymbolCircleView createWeatherIcon(Context context) {
        SymbolCircleView view = new SymbolCircleView(context);
        view.setAdjustViewBounds(true);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        
        view.setSelected(true);
        return view;
    }

    private static ImageView createScenesConfIcon(Context context) {
        return createImageView(context, ResourceIdsB.ic_scenes_configuration);
    }

    /**
     * Same layout and scaling as createImageView, but no image resource is set and the view is
     * marked selected. The climate, freecooling, solar and hourly icon helpers below follow this
     * same pattern.
     */
    private static ImageView createClimateView(Context context) {
        ClimateModeImageView imageview = new ClimateModeImageView(context);
        imageview.setAdjustViewBounds(true);
        imageview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageview.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageview.setSelected(true);
        return imageview;
    }

    private static ImageView createFreecoolingIcon(Context context) {
        FreecoolingImageView imageview = new FreecoolingImageView(context);
        imageview.setAdjustViewBounds(true);
        imageview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageview.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageview.setSelected(true);
        return imageview;
    }

    /**
     * Same top-centre, two-line, auto-size setup as createTextButton, but no text is assigned
     * here. The caption is left to the FreecoolingLabelView instance.
     */
    private static AppCompatTextView createFreecoolingText(Context context) {
        FreecoolingLabelView textView = new FreecoolingLabelView(context);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        textView.setMaxLines(2);
        textView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        textView.setAutoSizeTextTypeUniformWithConfiguration(
                Float.valueOf(context.getResources().getDimension(ResourceIdsA.launcher_label_min_text_size)).intValue(),
                Float.valueOf(context.getResources().getDimension(ResourceIdsA.launcher_label_max_text_size)).intValue(),
                Float.valueOf(context.getResources().getDimension(ResourceIdsA.launcher_label_text_size_step)).intValue(),
                TypedValue.COMPLEX_UNIT_PX
        );
        return textView;
    }

    private static ImageView createSolarIcon(Context context) {
        SolarProtectionToggle imageview = new SolarProtectionToggle(context);
        imageview.setAdjustViewBounds(true);
        imageview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageview.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageview.setSelected(true);
        return imageview;
    }

    /**
     * Same text setup as createFreecoolingText, using a SolarProtectionLabel. No text is set here.
     */
    private static AppCompatTextView createSolarText(Context context) {
        SolarProtectionLabel textView = new SolarProtectionLabel(context);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        textView.setMaxLines(2);
        textView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        textView.setAutoSizeTextTypeUniformWithConfiguration(
                Float.valueOf(context.getResources().getDimension(ResourceIdsA.launcher_label_min_text_size)).intValue(),
                Float.valueOf(context.getResources().getDimension(ResourceIdsA.launcher_label_max_text_size)).intValue(),
                Float.valueOf(context.getResources().getDimension(ResourceIdsA.launcher_label_text_size_step)).intValue(),
                TypedValue.COMPLEX_UNIT_PX
        );
        return textView;
    }

    /**
     * Same pattern as createSolarIcon, using an HourlyMovementsToggle.
     */
    private static ImageView createHourlyIcon(Context context) {
        ch.dalranex.esmartlive.newui.gui.HourlyMovementsToggle imageview = new ch.dalranex.esmartlive.newui.gui.HourlyMovementsToggle(context);
        imageview.setAdjustViewBounds(true);
        imageview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageview.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageview.setSelected(true);
        return imageview;
    }

    /**
     * Same text setup as createFreecoolingText, using an HourlyMovementsLabel. No text is set
     * here.
     */
    private static AppCompatTextView createHourlyText(Context context) {
        ch.dalranex.esmartlive.newui.gui.HourlyMovementsLabel textView = new ch.dalranex.esmartlive.newui.gui.HourlyMovementsLabel(context);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        textView.setMaxLines(2);
        textView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        textView.setAutoSizeTextTypeUniformWithConfiguration(
                Float.valueOf(context.getResources().getDimension(ResourceIdsA.launcher_label_min_text_size)).intValue(),
                Float.valueOf(context.getResources().getDimension(ResourceIdsA.launcher_label_max_text_size)).intValue(),
                Float.valueOf(context.getResources().getDimension(ResourceIdsA.launcher_label_text_size_step)).intValue(),
                TypedValue.COMPLEX_UNIT_PX
        );
        return textView;
    }

    /**
     * Resolves the caption for a button. Most types map to a fixed string resource. Scene reads
     * the scene name from the repository each time it is called, and Webpage uses the button's own
     * title. Any other type returns unknownLabel.
     */
    private static String labelFor(Context context, ButtonBase buttonType) {
        switch (buttonType.type) {
            case PowerButton:
                return context.getString(StringValueIds.power_button);
            case Temperature:
                return context.getString(StringValueIds.temperatures);
            case AllScenes:
                return context.getString(StringValueIds.all_scenes);
            case Scene:
                Scene scene = ESmartLiveApplication
                        .getScenesConfigRepository()
                        .getScene(((ButtonScene) buttonType).sceneNum);

                // A scene number with no matching scene gives the caption "-".
                return (scene != null) ? scene.getName() : "-";
            case ScenesConf:
                return context.getString(StringValueIds.scenes_configuration);
            case Objectif:
                return context.getString(StringValueIds.objectives);
            case NewsRts:
                return context.getString(StringValueIds.news_rts);
            case Weather:
                return context.getString(StringValueIds.weather);
            case CommandAndConsumption:
                return context.getString(StringValueIds.command_and_consumption);
            case Webpages:
                return context.getString(StringValueIds.webpages);
            case Webpage:
                // The Webpage caption uses the configured title only when the object really is a
                // ButtonWebpage, and the generic webpage string otherwise. A null title is
                // returned as it is.
                return buttonType instanceof ButtonWebpage
                        ? ((ButtonWebpage) buttonType).title
                        : context.getString(StringValueIds.webpage);
            case Callaren:
                return context.getString(StringValueIds.callaren);
            case Message:
                return context.getString(StringValueIds.message);
            case Ticketing:
                return context.getString(StringValueIds.ticketing);
            case PublicTransport:
                return context.getString(StringValueIds.public_transport);
            case ClimateRegulation:
                return context.getString(StringValueIds.climate_regulation);
            case RegulatedFreecooling:
                return context.getString(StringValueIds.cooling);
            case HourlyMovements:
                return context.getString(StringValueIds.hourly_movements);
            case SolarProtection:
                return context.getString(StringValueIds.solar_protection);
            default:
                return unknownLabel;
        }
    }
}
