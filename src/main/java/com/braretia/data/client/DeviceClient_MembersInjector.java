package com.braretia.data.client;

import com.evnotra.commons.network.RestAdapter;
import com.braretia.infra.Talk7Domain;
import com.braretia.model.infra.Device;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceClient_MembersInjector implements MembersInjector<DeviceClient> {
  private final Provider<Talk7Domain> talk7DomainProvider;

  private final Provider<RestAdapter.Builder> restAdapterBuilderProvider;

  private final Provider<Device> deviceProvider;

  public DeviceClient_MembersInjector(
      Provider<Talk7Domain> talk7DomainProvider,
      Provider<RestAdapter.Builder> restAdapterBuilderProvider,
      Provider<Device> deviceProvider) {
    this.talk7DomainProvider = talk7DomainProvider;
    this.restAdapterBuilderProvider = restAdapterBuilderProvider;
    this.deviceProvider = deviceProvider;
  }

  public static MembersInjector<DeviceClient> create(
      Provider<Talk7Domain> talk7DomainProvider,
      Provider<RestAdapter.Builder> restAdapterBuilderProvider,
      Provider<Device> deviceProvider) {
    return new DeviceClient_MembersInjector(talk7DomainProvider, restAdapterBuilderProvider, deviceProvider);
  }

  @Override
  public void injectMembers(DeviceClient instance) {
    // A null target is rejected before any field is written, so no instance is left half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.talk7Domain = talk7DomainProvider.get();
    instance.restAdapterBuilder = restAdapterBuilderProvider.get();
    instance.device = deviceProvider.get();
  }

  /**
   * These static helpers set one field each and do not null-check the instance.
   */
  public static void injectTalk7Domain(DeviceClient instance, Provider<Talk7Domain> talk7DomainProvider) {
    instance.talk7Domain = talk7DomainProvider.get();
  }

  public static void injectRestAdapterBuilder(DeviceClient instance, Provider<RestAdapter.Builder> restAdapterBuilderProvider) {
    instance.restAdapterBuilder = restAdapterBuilderProvider.get();
  }

  public static void injectDevice(DeviceClient instance, Provider<Device> deviceProvider) {
    instance.device = deviceProvider.get();
  }
}
