/*
 * Declares reading all public transportation configurations as LiveData, and inserting or deleting
 * one configuration.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.model.PublicTransportationConfiguration;

import java.util.List;

public interface PublicTransportationDao {

    LiveData<List<PublicTransportationConfiguration>> getAllConfigurations();

    void insert(PublicTransportationConfiguration publicTransportationConfiguration);

    void delete(PublicTransportationConfiguration publicTransportationConfiguration);

}
