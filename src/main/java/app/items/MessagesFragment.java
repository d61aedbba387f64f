/*
 * Shows post-it messages in a grid two cells across and sends the one the user picks. onCreateView
 * inflates the binding and creates the PostItAdapter. onActivityCreated then obtains
 * MessagesViewModel, feeds its message list into the adapter and routes its error events to a
 * notification. Tapping the NewMessage item opens an input dialog, and a non-null value passed to
 * onSubmit is posted as a new message.
 */
package app.items;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import app.bindings.FragmentDialogs;
import app.databinding.RecyclerItemBinding;
import app.livedata.ConsumableEvent;
import app.res2.IdResIds;
import app.res2.StringValueIds;

import ch.dalranex.esmartlive.model.MessagePostIt;
import ch.dalranex.esmartlive.model.MessagePostItType;
import ch.dalranex.esmartlive.newui.ui.common.PanelState;

import notification.NotificationManager2;
import notification.NotificationType;

import app.ui.dialog.InputDialogFragment;

import java.util.List;

public class MessagesFragment extends HiltBaseFragment implements PostItAdapter.ItemClickListener, InputDialogFragment.OnInputSubmitListener {

  private RecyclerItemBinding binding;

  private PostItAdapter adapter;

  private MessagesViewModel viewModel;

  public static MessagesFragment newInstance() {
    MessagesFragment fragment = new MessagesFragment();
    return fragment;
  }

  private void showError(ConsumableEvent consumableEvent) {
    if (consumableEvent != null) {
      // getContentIfNotConsumed yields the text only once, so re-delivery of the same event after
      // re-observation shows nothing.
      String error = (String) consumableEvent.getContentIfNotConsumed();
      if (error != null) {
        NotificationManager2
            .getInstance()
            .show(this.getActivity(), error, NotificationType.ERROR,
                "message_post_it_not_set_snackbar", true, services);
      }
    }
  }

  private void postMessage(MessagePostIt postIt) {
    viewModel.saveMessage(postIt);
    // The toast appends three dots to the sending text, and the post-it type name is logged
    // through services.
    Toast.makeText(getActivity(), getString(StringValueIds.message_sending)+"...", Toast.LENGTH_SHORT).show();
    services.logMessagePostItSelected(postIt.getType().name());
  }

  @Override
  public void onSubmit(DialogFragment dialog, String value, int posInList) {
    // A null value submits nothing, while an empty string is still posted as a NewMessage.
    if (value != null) {
      postMessage(new MessagePostIt(MessagePostItType.NewMessage, value));
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Runs after onCreateView in the fragment lifecycle, so binding and adapter are already set
    // when they are used below.
    viewModel = new ViewModelProvider(this, viewModelFactory).get(MessagesViewModel.class);
    LiveData<List<MessagePostIt>> data = viewModel.getMessages();
    LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
    // Observers are tied to the view lifecycle, so they stop when the view is destroyed and are
    // registered again on the next onActivityCreated.
    data.observe(viewLifecycleOwner, adapter::submitList);
    viewModel.getErrors().observe(getViewLifecycleOwner(), consumableEvent -> {
      showError((ConsumableEvent) consumableEvent);
    });
    binding.setItem(viewModel);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = androidx.databinding.DataBindingUtil.inflate(inflater, IdResIds.messages_post_it_fragment, container, false);
    binding.setLifecycleOwner(this);
    // Portrait uses a vertical grid with 2 columns. In landscape the grid scrolls horizontally
    // with 2 rows, and the adapter is also told the orientation.
    GridLayoutManager manager = new GridLayoutManager(getContext(), 2);

    if (isLandscape()) {
      manager = new GridLayoutManager(getContext(), 2, GridLayoutManager.HORIZONTAL, false);
    }

    binding.recyclerView.setLayoutManager(manager);
    adapter = new PostItAdapter(this, isLandscape());
    binding.recyclerView.setAdapter(adapter);
    return binding.getRoot();
  }

  @Override
  public String getSubtitle() {
    return getString(StringValueIds.messages_title);
  }

  @Override
  public String getFooterTitle() {
    return "MessagesPostItScreen";
  }

  @Override
  public PanelState getInitialState() {
    return PanelState.NONE;
  }

  @Override
  public void onStateChanged(PanelState panelState) {

  }

  @Override
  public void onItemClick(int position, MessagePostIt postIt) {
    if (postIt.getType() == MessagePostItType.NewMessage) {
      // Opens the dialog with this fragment set as its target and request code 300.
      FragmentDialogs.showSimpleDialog(getActivity(), "new_message_dialog_tag", getString(StringValueIds.new_message)).setTargetFragment(this, 300);
    } else {
      postMessage(postIt);
    }
  }
}
