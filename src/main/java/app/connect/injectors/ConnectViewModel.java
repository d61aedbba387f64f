/*
 * View model that hands a pairing request, given as a JSON object, to
 * DevicePairingRepository.pairDevice and returns the LiveData of Resource it produces.
 */
package app.connect.injectors;

import app.repository.Resource;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.repository.DevicePairingRepository;

import org.json.JSONObject;

public class ConnectViewModel extends ViewModel {

  DevicePairingRepository repository;

  public ConnectViewModel(DevicePairingRepository repository) {
    this.repository = repository;
  }

  public LiveData<Resource> requestLiveData(JSONObject jsonObject) {
    return repository.pairDevice(jsonObject);
  }

}
