/*
 * Feeds a RecyclerView grid of launcher buttons from a filtered copy of the full list, where a
 * scene button appears only if its scene number is among the given scenes. Each bind rebuilds the
 * row's views. A click records the position in a SelectedIndex, tells the listener and shows a
 * side icon on popup-type buttons. setButtons must run before setScenes, since filtering starts
 * from a clone of the stored list. updateWeather pushes new weather into the weather buttons and
 * refreshes their rows.
 */
package launcher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.ButtonViews;
import ch.dalranex.esmartlive.model.scenes.api.Scene;
import ch.dalranex.esmartlive.model.screenlauncher.ButtonBase;
import ch.dalranex.esmartlive.model.screenlauncher.ButtonScene;
import ch.dalranex.esmartlive.model.screenlauncher.ButtonWeather;
import ch.dalranex.esmartlive.newui.gui.SymbolCircleView;
import ch.dalranex.esmartlive.newui.model.weather.Current;
import ch.dalranex.esmartlive.newui.model.weather.WeatherInfo;
import res.Ids;
import res.Layouts;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ScreenLauncherAdapter extends RecyclerView.Adapter {
    private SelectedIndex selection = new SelectedIndex();
    /**
     * Full, unfiltered list from setButtons; visibleButtons is a filtered shallow copy, so both
     * lists share the same button objects.
     */
    private ArrayList buttons;
    private ArrayList visibleButtons;
    private OnButtonClickListener listener;
    private Context context;
    private boolean fullWidth;

    public interface OnButtonClickListener {
        void onClick(ButtonBase button, boolean leftSide);  // leftSide == the button is at an even position
    }

    public ScreenLauncherAdapter(Context context, boolean fullWidth) {
        super();
        this.context = context;
        this.fullWidth = fullWidth;
    }

    /**
     * Removes in place through the iterator, so callers pass a clone to keep the full list intact.
     */
    private ArrayList filterScenes(ArrayList buttons, List scenes) {
        Iterator i = buttons.iterator();
        while (i.hasNext()) {
            ButtonBase b = (ButtonBase) i.next();
            if ((b instanceof ButtonScene) && !isSceneInList((ButtonScene) b, scenes)) {
                i.remove();
            }
        }
        return buttons;
    }

    /**
     * Only this row's icons are redrawn here; a previously selected row keeps its icons until it
     * is rebound.
     */
    private void onButtonClick(ButtonViewHolder holder, ButtonBase button, boolean leftSide, View view) {
        selection.setSelected(holder.getAdapterPosition());
        notifyListener(button, leftSide);
        bindSelection(holder, button, leftSide);
    }

    private void notifyListener(ButtonBase button, boolean leftSide) {
        if (listener != null) {
            listener.onClick(button, leftSide);
        }
    }

    private void bindWeather(ButtonBase button, View view) {
        if ((button instanceof ButtonWeather) && (view instanceof SymbolCircleView)) {
            ButtonWeather bw = (ButtonWeather) button;
            SymbolCircleView scv = (SymbolCircleView) view;
            WeatherInfo weatherInfo = bw.getInfo();
            if (weatherInfo == null) {
                return;
            }
            Current current = weatherInfo.getCurrent();
            if (current == null) {
                return;
            }
            scv.setSymbol(current.getSymbol());
        }
    }

    private void bindSelection(ButtonViewHolder holder, ButtonBase button, boolean leftSide) {
        // Icons show only in the non-full-width layout, for the selected position and a popup-type
        // button. A left (even) button shows the secondary icon and a right one the primary icon.
        if (!fullWidth && (selection.isSelected(holder.getAdapterPosition())) && (ButtonViews.isPopupType(button))) {
            holder.primaryIcon.setVisibility(leftSide ? View.GONE : View.VISIBLE);
            holder.secondaryIcon.setVisibility(leftSide ? View.VISIBLE : View.GONE);
        } else {
            holder.primaryIcon.setVisibility(View.GONE);
            holder.secondaryIcon.setVisibility(View.GONE);
        }
    }

    public void restoreSelection() {
        // Notifies before clearing. The rebind happens later, when the selection is already -1, so
        // the old row loses its icons.
        notifyItemChanged(selection.getSelected());
        selection.clear();
    }

    public boolean isSceneInList(ButtonScene button, List scenes) {
        // A null scene list matches nothing, so every scene button is hidden.
        if (scenes == null) {
            return false;
        }
        Iterator i = scenes.iterator();
        while (i.hasNext()) {
            Scene scene = (Scene) i.next();
            if (scene.getNum() == button.sceneNum) {
                return true;
            }
        }
        return false;
    }

    public void setScenes(List scenes) {
        visibleButtons = filterScenes((ArrayList)buttons.clone(), scenes);
        notifyDataSetChanged();
    }

    public void bindButton(ButtonViewHolder holder, int i) {
        ButtonBase button = (ButtonBase) visibleButtons.get(i);
        boolean leftSide = i % 2 == 0;

        // Holders are recycled, so both containers are emptied before fresh views are created for
        // this button.
        holder.sceneLayout.removeAllViews();
        AppCompatTextView v = ButtonViews.createButtonView(context, button);
        holder.sceneLayout.addView(v);

        holder.buttonsLayout.removeAllViews();
        View c = ButtonViews.createView(context, button);
        holder.buttonsLayout.addView(c);

        // leftSide is fixed at bind time, but onButtonClick reads the holder's current adapter
        // position for the selection.
        holder.itemView.setOnClickListener(view -> onButtonClick(holder, button, leftSide, view));
        // Uses the freshly created view c; the symbol is set only when c is a SymbolCircleView and
        // the button has current weather.
        bindWeather(button, c);
        bindSelection(holder, button, leftSide);
    }

    @Override
    public ButtonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inf = LayoutInflater.from(parent.getContext());
        View itemView = inf.inflate(Layouts.launcher_button_item, parent, false);
        // This cast requires the RecyclerView to use GridLayoutManager layout params.
        ViewGroup.MarginLayoutParams layoutParams = (GridLayoutManager.LayoutParams) itemView.getLayoutParams();
        // Full width gives each item a quarter of the parent's width; otherwise each item gets a
        // third of its height, so a parent 900 px tall gives 300 px rows.
        if (fullWidth) {
            layoutParams.width = parent.getMeasuredWidth() / 4;
        } else {
            layoutParams.height = parent.getMeasuredHeight() / 3;
        }
        itemView.setLayoutParams(layoutParams);
        return new ButtonViewHolder(itemView);
    }

    public void setButtons(ArrayList buttons, List scenes) {
        this.buttons = buttons;
        visibleButtons = filterScenes((ArrayList) buttons.clone(), scenes);
        notifyDataSetChanged();
    }

    public void updateWeather(WeatherInfo weatherInfo) {
        // Each visible weather button gets the same info object, and its row is refreshed on its
        // own.
        for (int i = 0; i < visibleButtons.size(); i++) {
            if (visibleButtons.get(i) instanceof ButtonWeather) {
                ((ButtonWeather) visibleButtons.get(i)).setInfo(weatherInfo);
                notifyItemChanged(i);
            }
        }
    }

    public void clearListener() {
        listener = null;
    }

    public void setListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Zero until setButtons has run.
        return visibleButtons != null? visibleButtons.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindButton((ButtonViewHolder) holder, position);
    }

    public static class ButtonViewHolder extends RecyclerView.ViewHolder {
        LinearLayout buttonsLayout;
        LinearLayout sceneLayout;
        ImageView primaryIcon;
        ImageView secondaryIcon;

        public ButtonViewHolder(View inflate) {
            super(inflate);

            buttonsLayout = inflate.findViewById(Ids.buttons_layout);
            sceneLayout = inflate.findViewById(Ids.scene_layout);
            primaryIcon = inflate.findViewById(Ids.primary_icon);
            secondaryIcon = inflate.findViewById(Ids.secondary_icon);
        }
    }
}
