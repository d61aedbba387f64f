/*
 * Builds and fills the holiday-mode row. Each bind shows the item's name and asks the button to
 * refresh its image. Each on/off toggle is logged to the service controller as "on" or "off". The
 * node is not passed to the button, so whatever the button shows comes from updateImage() alone.
 */
package nodelist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ch.dalranex.esmartlive.ESmartLiveApplication;
import ch.dalranex.esmartlive.model.NodeGroup;
import ch.dalranex.esmartlive.newui.gui.NewHolidayModeButton;

import app.res2.IdResIds;
import app.res2.ResourceIds;

import app.scene.tree.TreeAdapter;
import app.scene.tree.TreeNodeBinder;
import app.scene.tree.TreeNode;

public class HolidayModeDelegate extends TreeNodeBinder<HolidayModeDelegate.HolidayModeViewHolder> {

    @Override
    public int layoutId() {
        return IdResIds.n2;
    }

    public class HolidayModeViewHolder extends Holder {
        NewHolidayModeButton button;
        TextView nameView;

        public HolidayModeViewHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(ResourceIds.J1);
            nameView = itemView.findViewById(ResourceIds.K1);
            // The toggle listener is attached once, when the holder is built, rather than on each
            // bind.
            button.setListener(this::onToggle);
        }

        private void onToggle(boolean on) {
            ESmartLiveApplication.getServiceController().logHolidayMode(on? "on" : "off");
        }
    }

    @Override
    public void bindTreeNode(@NonNull HolidayModeViewHolder holder, int position, @NonNull TreeNode item, TreeAdapter adapter) {
        // The cast holds only for HolidayModeItem rows; any other item type throws
        // ClassCastException.
        NodeGroup group = ((HolidayModeItem) item.getItem()).getNode();
        holder.nameView.setText(group.getName());
        holder.button.updateImage();
    }

    @NonNull
    @Override
    public HolidayModeViewHolder createViewHolder(View layout, View auxiliaryView) {
        return new HolidayModeViewHolder(layout);
    }
}
