/*
 * Supplies MessagesFragment with post-it messages and error texts. Each getMessages call reads the
 * messages once from PostItRepository into a LiveData. Sends go straight to the repository, and
 * repository error codes are turned into one-time string events.
 */
package app.items;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import ch.dalranex.esmartlive.model.MessagePostIt;

import java.util.List;

import app.livedata.ConsumableEvent;
import app.protocol.ErrorCode;
import app.repository.LocaleProvider;
import app.repository.PostItRepository;
import app.res2.StringValueIds;

public class MessagesViewModel extends ViewModel {

  private LocaleProvider resourceProvider;

  private PostItRepository messageRepository;

  private MutableLiveData<List<MessagePostIt>> messageData = new MediatorLiveData<>();

  public MessagesViewModel(LocaleProvider resourceProvider, PostItRepository messageRepository) {
    this.resourceProvider = resourceProvider;
    this.messageRepository = messageRepository;
  }

  private ConsumableEvent<String> mapError(ConsumableEvent<ErrorCode> errorEvent) {
    // Consumes the error code. Only MESSAGE_POST_IT_NOT_SET maps to a localized message with three
    // dots; any other code, or a null or already consumed event, yields null.
    ErrorCode  errorCode = errorEvent != null ? errorEvent.getContentIfNotConsumed() : null;
    if (errorCode != null) {
      switch (errorCode) {
        case MESSAGE_POST_IT_NOT_SET:
          return new ConsumableEvent<>(resourceProvider.getString2(StringValueIds.message_post_it_not_set) +"...");
      }
    }
    return null;
  }

  public LiveData<ConsumableEvent<String>> getErrors() {
    return Transformations.map(messageRepository.getErrors(), this::mapError);
  }

  public LiveData<List<MessagePostIt>> getMessages() {
    // Each call re-reads the repository and overwrites the value, and setValue must be called on
    // the main thread.
    List<MessagePostIt> data = messageRepository.getPostItMessages();
    messageData.setValue(data);
    return messageData;
  }

  public void saveMessage(MessagePostIt message) {
    messageRepository.sendPostIt(message);
  }
}
