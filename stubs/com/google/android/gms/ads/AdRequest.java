// Stand-in for the Google Mobile Ads request: the ad service is not rebuilt here. It holds the
// test devices that it was built with.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
	private final List<String> testDevices = new ArrayList<String>();

	@Override
	public String toString() {
		return "AdRequest testDevices=" + testDevices;
	}

	public static class Builder {
		private final AdRequest request = new AdRequest();

		public Builder addTestDevice(String deviceId) {
			request.testDevices.add(deviceId);
			return this;
		}

		public AdRequest build() {
			return request;
		}
	}
}
